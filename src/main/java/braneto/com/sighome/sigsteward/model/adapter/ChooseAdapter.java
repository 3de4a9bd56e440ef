package braneto.com.sighome.sigsteward.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.model.entity.ChooseEntity;

/**
 * Rows of a ChoosePopWindow filter: each entity's name, with its icon (if any) drawn before it.
 */
public class ChooseAdapter extends SingleTextAdapter<ChooseEntity> {

    public ChooseAdapter(Context context, List<ChooseEntity> list) {
        super(context, list);
    }

    @Override
    protected String getName(ChooseEntity item) {
        return item.getName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // A null image also clears the icon a recycled row may still show.
        ((TextView) view.findViewById(R.id.tv_name)).setCompoundDrawablesWithIntrinsicBounds(
                ((ChooseEntity) getItem(position)).getImage(), null, null, null);
        return view;
    }
}
