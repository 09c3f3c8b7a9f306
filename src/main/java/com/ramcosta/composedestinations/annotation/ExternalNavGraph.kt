package com.ramcosta.composedestinations.annotation

import com.ramcosta.composedestinations.annotation.parameters.DeepLink
import com.ramcosta.composedestinations.spec.DestinationStyle
import kotlin.reflect.KClass

/**
 * Source retention means this annotation exists only for processing at build time and cannot be
 * read by reflection at runtime. Repeatable allows several per element.
 */
@Repeatable
@Retention(AnnotationRetention.SOURCE)
annotation class ExternalNavGraph(

    /**
     * A list of [DeepLink]s for your navigation graph.
     */
    val deepLinks: Array<DeepLink> = [],

    /**
     * Default transitions used for this navigation graph.
     * See [DestinationStyle.Animated].
     */
    val defaultTransitions: KClass<out DestinationStyle.Animated> = Companion.NoOverride::class,

    /**
     * Marks this graph as the start route.
     */
    val start: Boolean = false
) {
    /**
     * Annotation parameters cannot be null, so NoOverride serves as the default that signals no
     * transitions override.
     */
    companion object {
        /**
         * Marker meaning the transitions are not overridden.
         */
        object NoOverride : DestinationStyle.Animated()
    }
}
