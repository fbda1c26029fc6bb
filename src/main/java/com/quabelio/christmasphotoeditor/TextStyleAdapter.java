package com.quabelio.christmasphotoeditor;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * The text dialog's style grid: one cell per font asset path, showing a sample in that font.
 */
class TextStyleAdapter extends ArrayAdapter<String>
{

    TextStyleAdapter(Edit_Frame_Activity activity, String[] styles)
    {
        super(activity, android.R.layout.simple_list_item_1, styles);
    }

    /**
     * Returns the cell of the font at position: the word "Abc" in that font.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        TextView cell = (TextView) super.getView(position, convertView, parent);
        cell.setText("Abc");
        cell.setTypeface(Typeface.createFromAsset(getContext().getAssets(), getItem(position)));
        return cell;
    }
}
