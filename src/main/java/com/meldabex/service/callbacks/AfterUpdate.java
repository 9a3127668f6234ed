/*
 * Provides a JSR-330 qualifier marking fields or parameters; runtime retention lets the injector
 * see it when matching same-typed bindings.
 */
package com.meldabex.service.callbacks;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface AfterUpdate { }
