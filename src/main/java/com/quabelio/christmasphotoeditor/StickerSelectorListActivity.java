package com.quabelio.christmasphotoeditor;

/** SKELETON */
public class StickerSelectorListActivity extends android.support.v7.app.AppCompatActivity
{
}
