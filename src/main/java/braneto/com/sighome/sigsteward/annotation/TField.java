/*
 * Declares a runtime-visible annotation for methods and fields, carrying a name and a default
 * value, both empty unless set.
 */
package braneto.com.sighome.sigsteward.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface TField {
    String name() default "";
    String defaultValue() default "";
}
