package com.garnolio.mmrl.webui.interfaces

/**
 * Represents a console interface for logging different types of messages.
 * Extending classes should provide the actual implementations for the methods.
 *
 */
public interface WXConsole {
    public fun error(message: String, vararg args: String)
    public fun log(message: String, vararg args: String)
    public fun info(message: String, vararg args: String)
    public fun warn(message: String, vararg args: String)
    /**
     * Unlike the other message levels, trace takes only a message, with no extra args.
     */
    public fun trace(message: String)
    public fun error(throwable: Throwable)
}
