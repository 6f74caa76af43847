/*
 * Base class for validators and a set of static helpers that subclasses use while checking
 * objects. An instance lists the exact classes it accepts via registerClass; validate checks an
 * object's runtime class against that set and then hands it to the subclass's validateAgainst. The
 * helpers reach the shared ValidatorRegistry to validate nested objects, collections and
 * super-type views. They turn thrown ValidationExceptions into violation lists and combine those
 * lists, which may be immutable empty lists or null. ValidationContext carries the root type and
 * current path used in new violations.
 */
package com.lordetia;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nullable;

public abstract class Validator {
   /**
    * Looked up by exact class with equals, so a subclass of a registered class is not accepted
    * unless it is registered too.
    */
   protected final HashSet<Class<?>> supportedClasses = new HashSet<Class<?>>();

   protected Validator() {
   }

   final void validate(Object object) throws ValidationException {
      Class clazz = object.getClass();
      if (!this.supportedClasses.contains(clazz)) {
         throw new IllegalArgumentException(clazz.getCanonicalName() + ":Is not supported by validation.");
      } else {
         this.validateAgainst(object, clazz);
      }
   }

   @Nullable
   protected static List<ConstraintViolation> validateAs(Class<?> super_type, Object sub_type) {
      try {
         ValidatorRegistry reg = ValidatorRegistry.getInstance();
         if (!super_type.isInstance(sub_type)) throw new IllegalArgumentException("Trying to validate " + sub_type.getClass().getCanonicalName() + " as " + super_type.getCanonicalName());

         Validator v;
         // The registry lookup and any createValidator call happen while holding the registry's
         // monitor; validateAgainst runs after it is released.
         synchronized (reg) {
            // Try and get a cached/already registered validator
            v = reg.validators.get(super_type);
            if (v == null) {
               // if we haven't previously created a validator to deal with this object, create one
               v = reg.createValidator(super_type);
            }

            // Thrown inside the try, so the catch below returns it as a one-item list naming
            // sub_type's own class with an empty path.
            if (v == null) throw new UnsupportedTypeException(Collections.singletonList(new ConstraintViolation(sub_type.getClass(), "", "Is not supported by validation.")));
         }
         v.validateAgainst(sub_type, super_type);
         return null;
      } catch (ValidationException e) {
         return e.violations;
      }
   }


   /**
    * Registers the class as supported by this validator.
    *
    * @param clazz the class to support
    */
   protected final void registerClass(Class<?> clazz) {
      this.supportedClasses.add(clazz);
   }

   public abstract void validateAgainst(Object object, Class<?> type) throws ValidationException;

   protected static ValidationContext createContext(Class<?> rootType) {
      return new ValidationContext(rootType);
   }

   /**
    * Null gives an empty list when nullable, otherwise one violation at the context's current
    * path. Strings are accepted without further checks, and other objects go through the registry;
    * a type the registry reports as unsupported counts as valid.
    */
   protected static List<ConstraintViolation> validateItem(@Nullable Object object, boolean nullable, ValidationContext context) {
      List<ConstraintViolation> violations;
      if (object == null) {
         if (nullable) {
            violations = Collections.emptyList();
         } else {
            violations = new LinkedList<ConstraintViolation>();
            violations.add(new ConstraintViolation(context.type, context.path, "Item is null and shouldn't be."));
         }
      } else {
         if (!(object instanceof String)) {
            try {
               ValidatorRegistry.getInstance().validate(object);
            } catch (UnsupportedTypeException e) {
               //ignore
               return Collections.emptyList();
            } catch (ValidationException e) {
               // Nested violations are copied into a new mutable list as thrown; their paths come
               // from the nested validation, not from this context.
               violations = appendViolations(e, null);
               return violations;
            }
         }
         violations = Collections.emptyList();
      }
      return violations;
   }

   /**
    * Validates the collection itself (which may be null) and then each of its non-null elements.
    */
   protected static List<ConstraintViolation> validateCollection(@Nullable Collection<?> collection, ValidationContext context) {
      // A null collection is allowed here, and a non-null one is first passed to the registry as a
      // whole object before its elements are checked.
      List<ConstraintViolation> violations = validateItem(collection, true, context);
      if (collection != null) {
         violations = validateElements(collection, violations);
      }
      return violations;
   }

   /**
    * This merges two violation lists together. Be warned that we may return an immutable Empty Collection ie Collection.emptyList()
    * @return original or merge depending on if they are null or empty
    */
   @Nullable
   protected static List<ConstraintViolation> mergeViolations(@Nullable List<ConstraintViolation> original, @Nullable List<ConstraintViolation> merge) {
      List<ConstraintViolation> result;
      // Example: original empty and merge [a] returns merge itself; original [x] and merge [a]
      // adds a into original, so a non-empty original must be mutable. Both null or empty returns
      // merge, which may be null.
      if (original != null && !original.isEmpty()) {
         if (merge != null && !merge.isEmpty()) {
            original.addAll(merge);
         }
         result = original;
      } else {
         result = merge;
      }
      return result;
   }

   /**
    * Skips null elements and stops at the first element the registry reports as unsupported,
    * keeping violations gathered before it. The result is never null.
    */
   private static <T> List<ConstraintViolation> validateElements(Iterable<T> objects, @Nullable List<ConstraintViolation> violations) {
      ValidatorRegistry reg = ValidatorRegistry.getInstance();

      for (T object : objects) {
         if (object == null) continue;

         try {
            reg.validate(object);
         } catch (UnsupportedTypeException e) {
            if (violations == null) {
               violations = Collections.emptyList();
            }
            break;
         } catch (ValidationException e) {
            violations = appendViolations(e, violations);
         }
      }
      if (violations == null) {
         violations = Collections.emptyList();
      }
      return violations;
   }

   private static List<ConstraintViolation> appendViolations(@Nullable ValidationException source, @Nullable List<ConstraintViolation> realViolations) {
      List<ConstraintViolation> violations = realViolations;
      List<ConstraintViolation> toAdd;
      if (violations == null) {
         toAdd = new LinkedList<ConstraintViolation>();
         violations = toAdd;
      }

      // An immutable target such as Collections.emptyList() throws on addAll when source is
      // non-empty; the copy then puts source's violations before the existing ones.
      try {
         violations.addAll(source.violations);
      } catch (UnsupportedOperationException e) {
         // the existing list is immutable, so copy everything into a new one
         toAdd = new LinkedList<ConstraintViolation>();
         toAdd.addAll(source.violations);
         toAdd.addAll(violations);
         violations = toAdd;
      }
      return violations;
   }

   /**
    * Only createContext builds one; its path starts empty, which ConstraintViolation prints
    * without a path segment.
    */
   public static final class ValidationContext {
      final Class<?> type;
      /**
       * Mutable; validateItem reads whatever path is set at the moment it builds a null violation.
       */
      public String path;

      private ValidationContext(Class<?> rootType) {
         this.path = "";
         this.type = rootType;
      }
   }
}
