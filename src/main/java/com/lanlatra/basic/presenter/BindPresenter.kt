package com.lanlatra.basic.presenter

import kotlin.reflect.KClass

/** The model presenters that PresenterProviders creates for the annotated screen, in order. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BindPresenter(vararg val value: KClass<*>)
