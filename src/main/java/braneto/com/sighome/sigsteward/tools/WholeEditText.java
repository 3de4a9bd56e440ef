/*
 * Builds a form field by inflating one row layout into this LinearLayout. The constructor first
 * reads its styled attributes, then sets the input type, then adds listeners. The edit type picked
 * in the constructor drives both initType and the text watcher. The header and focus-header
 * resource ids feed the focus listener. Callers use getText and setText, or reach the inner
 * EditText through its public field.
 */
package braneto.com.sighome.sigsteward.tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;

/**
 * Form field: an optional header icon, the text, and at the end either a clear button (shown while
 * there is text) or, for passwords, an eye toggle. Spaces cannot be typed.
 * XML attributes (R.styleable.WholeEditText): wet_hintColor, wet_textColor, wet_editType
 * ("0" text, the default; "1" password; "2" phone; "3" six-digit code), wet_header,
 * wet_headerFocus, wet_hint. Colours that are not given stay as the theme has them.
 */
public class WholeEditText extends LinearLayout {
    private static final String TYPE_NORMAL_EDIT = "0";
    private static final String TYPE_HIDE_PASS = "1";
    private static final String TYPE_TEXT_PHONE = "2";
    private static final String TYPE_TEXT_CODEKEY = "3";

    public EditText et_pass;
    private ImageView headerImage;
    private ImageView tailImage;
    private CheckBox cb_show_pass;

    private String editType;
    private int header;
    private int headerFocus;

    public WholeEditText(Context context) {
        this(context, null);
    }

    public WholeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WholeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot false so the row can be added just below with explicit
        // full-width, wrap-height params.
        View view = LayoutInflater.from(context).inflate(R.layout.view_normal_edit, this, false);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerImage = (ImageView) view.findViewById(R.id.img_header);
        tailImage = (ImageView) view.findViewById(R.id.img_tail);
        et_pass = (EditText) view.findViewById(R.id.et_pass);
        cb_show_pass = (CheckBox) view.findViewById(R.id.cb_show_pass);

        // The hasValue checks keep the layout's colours when an attribute is absent, since
        // getColor's fallback of 0 is a fully transparent colour.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WholeEditText);
        if (array.hasValue(R.styleable.WholeEditText_wet_hintColor)) {
            et_pass.setHintTextColor(array.getColor(R.styleable.WholeEditText_wet_hintColor, 0));
        }
        if (array.hasValue(R.styleable.WholeEditText_wet_textColor)) {
            et_pass.setTextColor(array.getColor(R.styleable.WholeEditText_wet_textColor, 0));
        }
        // An absent wet_editType reads as null and becomes plain text; any unknown value also
        // falls through to initType's plain-text branch.
        editType = array.getString(R.styleable.WholeEditText_wet_editType);
        if (editType == null) {
            editType = TYPE_NORMAL_EDIT;
        }
        // -1 marks an absent icon: the header hides below, and the focus listener, which needs a
        // positive id, never swaps that image.
        header = array.getResourceId(R.styleable.WholeEditText_wet_header, -1);
        headerFocus = array.getResourceId(R.styleable.WholeEditText_wet_headerFocus, -1);
        String hint = array.getString(R.styleable.WholeEditText_wet_hint);
        // Recycled once every value has been read; the array must not be used after this.
        array.recycle();

        if (hint != null) {
            et_pass.setHint(hint);
        }
        if (header < 0) {
            headerImage.setVisibility(GONE);
        } else {
            headerImage.setVisibility(VISIBLE);
            headerImage.setImageResource(header);
        }
        // Applied before initType, because the code branch there replaces the filters through
        // setFilters, which applies the no-space filter again.
        BaseActivity.setEditTextInhibitInputSpace(et_pass);
        initType();
        initListeners();
    }

    private void initType() {
        if (editType.equals(TYPE_HIDE_PASS)) {
            cb_show_pass.setVisibility(VISIBLE);
            tailImage.setVisibility(GONE);
            // The password variation needs the text class bits as well; with the toggle unchecked
            // the text starts masked.
            et_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            cb_show_pass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    et_pass.setInputType(isChecked
                            ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                            : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Puts the cursor back at the end after the input type change, so typing
                    // continues after the last character.
                    et_pass.setSelection(et_pass.getText().length());
                }
            });
        } else if (editType.equals(TYPE_TEXT_PHONE)) {
            et_pass.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (editType.equals(TYPE_TEXT_CODEKEY)) {
            et_pass.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Goes through this class's setFilters, so the six-character limit and the no-space
            // filter both apply; digits-only comes from the number class.
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        } else {
            et_pass.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    private void initListeners() {
        et_pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Outside password mode the tail image clears the text; it shows only with text.
                if (!editType.equals(TYPE_HIDE_PASS)) {
                    // INVISIBLE rather than GONE keeps the tail's space, so the text width does
                    // not shift when the first character is typed or the last is removed.
                    tailImage.setVisibility(TextUtils.isEmpty(editable) ? INVISIBLE : VISIBLE);
                }
            }
        });
        tailImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which then hides this clear button.
                et_pass.setText("");
            }
        });
        et_pass.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Example: with wet_header set and wet_headerFocus absent (-1), gaining focus
                // leaves the normal icon and losing focus sets it again.
                if (hasFocus && headerFocus > 0) {
                    headerImage.setImageResource(headerFocus);
                } else if (!hasFocus && header > 0) {
                    headerImage.setImageResource(header);
                }
            }
        });
    }

    public String getText() {
        // A snapshot of the current text; empty when nothing has been typed.
        return et_pass.getText().toString();
    }

    /**
     * Sets the text with the cursor at its end.
     */
    public void setText(String text) {
        et_pass.setText(text);
        // The length is read after setText because filters may have cut the text. For example,
        // seven digits set on a code field keep six.
        et_pass.setSelection(et_pass.getText().length());
    }

    /**
     * Replaces the field's filters; the no-space filter is kept.
     */
    public void setFilters(InputFilter[] filters) {
        // A new array drops any filters set before, including the six-character limit from
        // initType.
        et_pass.setFilters(filters);
        BaseActivity.setEditTextInhibitInputSpace(et_pass);
    }
}
