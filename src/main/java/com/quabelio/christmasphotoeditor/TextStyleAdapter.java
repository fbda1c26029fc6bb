package com.quabelio.christmasphotoeditor;

/** SKELETON */
class TextStyleAdapter extends android.widget.ArrayAdapter<String>
{
    TextStyleAdapter(Edit_Frame_Activity activity, String[] styles)
    {
        super(activity, android.R.layout.simple_list_item_1, styles);
    }
}
