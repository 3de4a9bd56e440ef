/*
 * Compound input field built from an inflated layout: an optional header icon, an edit box, a
 * clear icon and a show-password checkbox. XML attributes, chosen by an edit-type code, configure
 * the input type. A text watcher toggles the clear icon and forwards every change to an optional
 * listener. Focus changes swap the header icon between its normal and focused images.
 */
package braneto.com.sighome.sigsteward.widget;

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
import android.widget.RelativeLayout;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;

/**
 * @descrip:自定义个性化editText
 */
public class NormalEditText extends LinearLayout {
    /**
     * Edit-type codes matched against the type attribute string; a value outside these four leaves
     * the input type and checkbox as the layout defines them.
     */
    private final String TYPE_NORMAL_EDIT = "0";
    private final String TYPE_HIDE_PASS = "1";
    private final String TYPE_TEXT_PHONE = "2";
    private final String TYPE_TEXT_CODEKEY = "3";

    private ImageView headerImage;
    public EditText et_pass;
    public ImageView tailImage;
    private CheckBox cb_show_pass;

    private RelativeLayout view;
    private Context mContext;

    private int textColor;
    private int hintColor;
    /**
     * Header icon resource ids read from attributes; -1 means none, and the focus listener only
     * applies ids above zero.
     */
    private int header;
    private String hint;
    private String editType;
    private int headerFocus;

    private OnTextChangedListener textChangedListener;
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(final Editable editable) {
            // Password fields skip the clear icon. Otherwise it shows while there is text, and its
            // click listener is reattached on each change. Tapping it clears the buffer, which
            // runs this watcher again and hides the icon.
            if (!editType.equals(TYPE_HIDE_PASS)) {
                if (!TextUtils.isEmpty(editable))
                    tailImage.setVisibility(VISIBLE);
                else
                    tailImage.setVisibility(INVISIBLE);
                tailImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editable.clear();
                        tailImage.setVisibility(INVISIBLE);
                    }
                });
            }
            // The outer listener is told after the icon is updated, for every change including
            // clears.
            if (textChangedListener != null) {
                textChangedListener.textChanged(editable);
            }
        }
    };

    public interface OnTextChangedListener {
        void textChanged(Editable s);
    }

    public OnTextChangedListener getTextChangedListener() {
        return textChangedListener;
    }

    public void setTextChangedListener(OnTextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    public NormalEditText(Context context) {
        this(context, null, 0);
        this.mContext = context;
    }

    public NormalEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.mContext = context;
    }

    public NormalEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        // Inflated without a parent, so the root's own layout params are dropped; initView adds it
        // with explicit match-parent params.
        view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.view_normal_edit, null);

        // Indexes are positions in the WholeEditText styleable: 0 hint color, 1 text color, 2 edit
        // type, 3 header icon, 4 focused header icon, 5 hint. A missing color falls back to -1,
        // which is opaque white. All reads must finish before recycle.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WholeEditText);
        header = array.getResourceId(3, -1);
        headerFocus = array.getResourceId(4, -1);
        editType = array.getString(2);
        hint = array.getString(5);
        hintColor = array.getColor(0, -1);
        textColor = array.getColor(1, -1);
        array.recycle();

        // initView relies on the attribute fields being read first.
        initView();
    }

    private void initView() {
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        headerImage = (ImageView) view.findViewById(R.id.img_header);
        tailImage = (ImageView) view.findViewById(R.id.img_tail);
        et_pass = (EditText) view.findViewById(R.id.et_pass);
        cb_show_pass = (CheckBox) view.findViewById(R.id.cb_show_pass);

        et_pass.setHint(hint);
        et_pass.setTextColor(textColor);
        et_pass.setHintTextColor(hintColor);
        BaseActivity.setEditTextInhibitInputSpace(et_pass);

        // A negative id removes the header from layout rather than leaving an empty gap.
        if (header < 0)
            headerImage.setVisibility(GONE);
        else {
            headerImage.setVisibility(VISIBLE);
            headerImage.setImageResource(header);
        }
        et_pass.addTextChangedListener(textWatcher);
        // Password mode starts hidden. Checking the box switches to the visible-password
        // variation, and the cursor is put back at the end of the text.
        if (editType.equals(TYPE_HIDE_PASS)) {
            cb_show_pass.setVisibility(VISIBLE);
            tailImage.setVisibility(INVISIBLE);
            et_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            cb_show_pass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked)
                        et_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    else
                        et_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    et_pass.setSelection(et_pass.getText().length());
                }
            });
        } else if (editType.equals(TYPE_TEXT_PHONE)) {
            cb_show_pass.setVisibility(INVISIBLE);
            et_pass.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (editType.equals(TYPE_NORMAL_EDIT)) {
            cb_show_pass.setVisibility(INVISIBLE);
            et_pass.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (editType.equals(TYPE_TEXT_CODEKEY)) {
            cb_show_pass.setVisibility(INVISIBLE);
            // 验证码：数字键盘，最多6位
            et_pass.setInputType(InputType.TYPE_CLASS_PHONE);
            // Caps the code at 6 characters; this array replaces whatever filters the edit box
            // had.
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        }
        // The header follows focus: the focused image while editing, the normal one otherwise.
        et_pass.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (headerFocus > 0)
                        headerImage.setImageResource(headerFocus);
                } else {
                    if (header > 0)
                        headerImage.setImageResource(header);
                }
            }
        });
    }

    public String getText() {
        return et_pass.getText().toString();
    }

    public void setText(String text) {
        et_pass.setText(text);
        // Puts the cursor after the new text.
        et_pass.setSelection(et_pass.getText().length());
    }

    public void setFilters(InputFilter[] filters) {
        et_pass.setFilters(filters);
    }

    public void setEyeButton(int resId) {
        cb_show_pass.setButtonDrawable(resId);
    }

    /**
     * Hiding the clear icon here also covers the password type, whose watcher never touches it.
     */
    public void resetEdit() {
        et_pass.setText("");
        tailImage.setVisibility(INVISIBLE);
    }

    /**
     * Unlike setText, this does not move the cursor afterwards.
     */
    public void setEditContent(String content) {
        et_pass.setText(content);
    }

    public void setTextHint(String hint) {
        et_pass.setHint(hint);
    }
}
