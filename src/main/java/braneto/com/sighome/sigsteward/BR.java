package braneto.com.sighome.sigsteward;

/**
 * Ids of the bindable properties and layout variables, in the order the mapper's BR lookup lists
 * them. 0 stands for "all properties".
 */
public class BR {
    public static final int _all = 0;

    public static final int isFirst = 1;

    public static final int isLast = 2;

    public static final int name = 3;

    public static final int title = 4;
}
