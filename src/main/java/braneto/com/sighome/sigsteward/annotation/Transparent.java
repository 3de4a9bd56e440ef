/*
 * Declares a runtime-visible marker annotation with no attributes, applicable only to fields.
 */
package braneto.com.sighome.sigsteward.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Transparent {
}
