/*
 * Single shared instance standing for a JSON null, printed as "JSONNull".
 */
package com.garnolio.mmrl.platform.file.config

object JSONNull : JSONCollection {
    override fun toString(): String = "JSONNull"
}
