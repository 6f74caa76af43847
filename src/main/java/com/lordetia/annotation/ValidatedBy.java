/*
 * Type-level annotation naming a ValidatorProvider class, retained at runtime so it can be read by
 * reflection.
 */
package com.lordetia.annotation;

import com.lordetia.ValidatorProvider;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ValidatedBy {
   Class<? extends ValidatorProvider> providerClass();
}
