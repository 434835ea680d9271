/*
 * Declares a Dagger map key annotation that uses a ViewModel subclass as the key of a multibound
 * map.
 */
package com.syvinix.soundsapp.domain.common.di

import dagger.MapKey
import android.arch.lifecycle.ViewModel
import kotlin.reflect.KClass

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@MapKey
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
internal annotation class ViewModelKey(val value : KClass<out ViewModel>)
