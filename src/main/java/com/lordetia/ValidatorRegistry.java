package com.lordetia;

import com.lordetia.annotation.ValidatedBy;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * Holds one Validator per exact class. A type's validator is created through the provider named
 * by its ValidatedBy annotation, and registers itself for every class it supports.
 */
public final class ValidatorRegistry {
   private static final ValidatorRegistry instance = new ValidatorRegistry();

   final HashMap<Class<?>, Validator> validators = new HashMap<Class<?>, Validator>();

   private ValidatorRegistry() {
   }

   public static ValidatorRegistry getInstance() {
      return instance;
   }

   /**
    * Registers the validator for each of the given classes.
    */
   public synchronized void registerValidator(Validator validator, Set<Class<?>> classes) {
      for (Class<?> clazz : classes) {
         this.validators.put(clazz, validator);
      }
   }

   /**
    * Returns null when the type carries no ValidatedBy annotation.
    */
   @Nullable
   Validator createValidator(Class<?> type) {
      ValidatedBy validatedBy = type.getAnnotation(ValidatedBy.class);
      if (validatedBy == null) {
         return null;
      }
      try {
         ValidatorProvider provider = validatedBy.providerClass().getDeclaredConstructor().newInstance();
         return provider.getValidator();
      } catch (ReflectiveOperationException e) {
         throw new IllegalStateException("Cannot create " + validatedBy.providerClass().getCanonicalName(), e);
      }
   }

   /**
    * Validates the object with the validator for its exact class. The object must be non-null.
    */
   public void validate(Object object) throws ValidationException {
      Class<?> clazz = object.getClass();
      Validator v;
      // Only lookup and creation hold the registry lock, as in Validator.validateAs.
      synchronized (this) {
         v = this.validators.get(clazz);
         if (v == null) {
            v = this.createValidator(clazz);
         }

         if (v == null) throw new UnsupportedTypeException(Collections.singletonList(new ConstraintViolation(clazz, "", "Is not supported by validation.")));
      }
      v.validate(object);
   }
}
