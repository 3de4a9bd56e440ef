/*
 * Declares a runtime-visible marker for fields, parameters and methods, carrying an integer
 * sortFlag that defaults to 0.
 */
package braneto.com.sighome.sigsteward.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
public @interface CompareAnnotation {
    int sortFlag() default 0;
}
