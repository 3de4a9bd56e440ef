/*
 * Declares the typed handle for the activity_change_iccard layout, holding its views, an included
 * toolbar binding and a bindable title. A subclass resolves the views and passes them to the
 * constructor, which stores them and registers the toolbar as a nested binding. The static inflate
 * and bind methods create or attach the layout through ViewDataBinding and cast the result to this
 * type. setTitle is abstract, so storing and flagging the title is the subclass's job.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import braneto.com.sighome.sigsteward.R;

public abstract class ActivityChangeIccardBinding extends android.databinding.ViewDataBinding {

    /**
     * Backing value for getTitle. Only the subclass setter updates it and marks it dirty.
     */
    @Bindable
    protected java.lang.String mTitle;
    public final android.widget.EditText etCardnum;
    public final android.widget.ImageView ivContent;
    public final android.widget.LinearLayout laySet;
    public final braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding layToolbar;
    public final android.widget.LinearLayout layout;
    public final android.widget.TextView tvFirst;
    public final android.widget.TextView tvSecond;
    public final android.view.View viewLine;
    /**
     * The subclass passes the views in this exact order. Two LinearLayouts and two TextViews share
     * types, so a swap still compiles but wires the wrong view.
     */
    protected ActivityChangeIccardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etCardnum
        , android.widget.ImageView ivContent
        , android.widget.LinearLayout laySet
        , braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding layToolbar
        , android.widget.LinearLayout layout
        , android.widget.TextView tvFirst
        , android.widget.TextView tvSecond
        , android.view.View viewLine
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etCardnum = etCardnum;
        this.ivContent = ivContent;
        this.laySet = laySet;
        this.layToolbar = layToolbar;
        // Registers the toolbar binding right after storing it, so it is tracked as nested in this
        // one.
        setContainedBinding(this.layToolbar);
        this.layout = layout;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.viewLine = viewLine;
    }
    /**
     * Implemented by the subclass, which must also flag the title as changed so a rebind picks it
     * up.
     */
    public abstract void setTitle(java.lang.String Title);

    public java.lang.String getTitle() {
        return mTitle;
    }

    /**
     * Default-component overload. The four-argument form does the work through inflateInternal
     * with activity_change_iccard.
     */
    public static ActivityChangeIccardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityChangeIccardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityChangeIccardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_change_iccard, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent: the result is detached and its root has no parent layout
     * parameters.
     */
    public static ActivityChangeIccardBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityChangeIccardBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        return (ActivityChangeIccardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_change_iccard, null, false, bindingComponent);
    }
    /**
     * Binds to an existing activity_change_iccard view tree rather than inflating a new one.
     */
    public static ActivityChangeIccardBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityChangeIccardBinding bind(android.view.View view, Object bindingComponent) {
        return (ActivityChangeIccardBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_change_iccard);
    }
}
