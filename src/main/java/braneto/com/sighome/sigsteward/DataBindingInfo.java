/*
 * Empty class with no fields or methods.
 */
package braneto.com.sighome.sigsteward;

public class DataBindingInfo {
}
