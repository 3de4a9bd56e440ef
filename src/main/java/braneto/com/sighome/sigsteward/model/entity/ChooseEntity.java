package braneto.com.sighome.sigsteward.model.entity;

import android.graphics.drawable.Drawable;

/**
 * One row of a single-choice filter popup (ChoosePopWindow): a label and an optional icon drawn
 * before it. The "no limit" row has no icon.
 */
public class ChooseEntity {

    private String name;
    private Drawable image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }
}
