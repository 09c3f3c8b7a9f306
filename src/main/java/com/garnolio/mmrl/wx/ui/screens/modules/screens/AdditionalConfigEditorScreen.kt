package com.garnolio.mmrl.wx.ui.screens.modules.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.garnolio.mmrl.platform.content.LocalModule
import com.garnolio.mmrl.platform.file.config.JSONArray
import com.garnolio.mmrl.platform.file.config.JSONBoolean
import com.garnolio.mmrl.platform.file.config.JSONNull
import com.garnolio.mmrl.platform.file.config.JSONNumber
import com.garnolio.mmrl.ui.component.listItem.dsl.ButtonItem
import com.garnolio.mmrl.ui.component.listItem.dsl.List
import com.garnolio.mmrl.ui.component.listItem.dsl.ListScope
import com.garnolio.mmrl.ui.component.listItem.dsl.SwitchItem
import com.garnolio.mmrl.ui.component.listItem.dsl.component.item.Description
import com.garnolio.mmrl.ui.component.listItem.dsl.component.item.Title
import com.garnolio.mmrl.webui.model.WebUIConfig
import com.garnolio.mmrl.webui.moshi
import com.garnolio.mmrl.wx.R

/**
 * The config's other keys (those the app has no option for), each edited by its JSON kind: a
 * switch for a boolean, a number field, an array or object as JSON text, a string as text; a null
 * is only shown. Saving writes the known options as they were read.
 */
@Composable
fun AdditionalConfigEditorScreen(module: LocalModule) {
    val state = remember(module.id) { ModuleConfigState(module) }

    ModuleConfigScaffold(module = module, title = R.string.webui_additional_config, state = state) { config ->
        List {
            if (config.extra.isEmpty()) Text(stringResource(R.string.empty), modifier = Modifier.padding(16.dp))
            config.extra.forEach { (key, value) ->
                ValueItem(key, value) { state.config = config.copy(extra = config.extra + (key to it)) }
            }
        }
    }
}

/**
 * A value of the config as the JSON kinds of the platform type it; strings and objects stay as
 * they are.
 */
@Suppress("UNCHECKED_CAST")
private fun jsonKind(value: Any?): Any? = when (value) {
    null -> JSONNull
    is Boolean -> JSONBoolean(value)
    is Number -> JSONNumber(value)
    is List<*> -> JSONArray(value as List<Any>)
    else -> value
}

private val anyAdapter = moshi.adapter(Any::class.java).serializeNulls()

/** The result of a text that does not parse as its key's kind. */
private object Invalid

@Composable
private fun ListScope.ValueItem(key: String, value: Any?, onChange: (Any?) -> Unit) {
    when (val kind = jsonKind(value)) {
        is JSONBoolean -> SwitchItem(checked = kind.boolean, onChange = onChange) { Title(key) }
        is JSONNumber -> TextValueItem(key, kind.number.toString(), KeyboardType.Decimal, onChange) {
            it.toLongOrNull() ?: it.toDoubleOrNull()?.takeIf { d -> d.isFinite() } ?: Invalid
        }
        is JSONArray -> JsonTextItem(key, kind.array, onChange) { it is List<*> }
        JSONNull -> ButtonItem(onClick = {}, enabled = false) {
            Title(key)
            Description("null")
        }
        is String -> TextValueItem(key, kind, KeyboardType.Text, onChange) { it }
        else -> JsonTextItem(key, kind, onChange) { it is Map<*, *> }
    }
}

/**
 * An array or object edited as JSON text; a text of another kind is not taken.
 */
@Composable
private fun JsonTextItem(key: String, value: Any?, onChange: (Any?) -> Unit, isKind: (Any?) -> Boolean) =
    TextValueItem(key, anyAdapter.toJson(value), KeyboardType.Text, onChange) { text ->
        runCatching { anyAdapter.fromJson(text) }.getOrNull()?.takeIf(isKind)?.let { WebUIConfig.wholeNumbers(it) } ?: Invalid
    }

/**
 * A text field that hands on each text that [parse]s, and marks the others as errors.
 */
@Composable
private fun TextValueItem(
    key: String,
    initial: String,
    keyboardType: KeyboardType,
    onChange: (Any?) -> Unit,
    parse: (String) -> Any?,
) {
    var text by remember(key) { mutableStateOf(initial) }
    var invalid by remember(key) { mutableStateOf(false) }
    OutlinedTextField(
        value = text,
        onValueChange = {
            text = it
            val parsed = parse(it)
            invalid = parsed === Invalid
            if (!invalid) onChange(parsed)
        },
        label = { Text(key) },
        isError = invalid,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
    )
}
