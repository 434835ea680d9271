package com.syvinix.soundsapp.common.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope for dependency injection matching the lifecycle of a fragment or activity.
 *
 * Not to be misunderstood as a global Application scope.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface UILifecycleScope { }
