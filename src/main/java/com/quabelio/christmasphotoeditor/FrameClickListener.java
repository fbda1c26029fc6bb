/*
 * Frame thumbnails share one listener body that differs only in a fixed 1-based number. A tap
 * turns that number into the 0-based index that both records the choice in selectedFrameIndex and
 * looks up the drawable in frameResIds, so after a tap the two fields agree.
 */
package com.quabelio.christmasphotoeditor;

import android.view.View;

/**
 * Puts frame number frameNumber (frameResIds[frameNumber - 1]) over the photo when its thumbnail
 * is tapped, and records it as the selected frame. Frame1ClickListener to Frame25ClickListener
 * below fix the number.
 */
class FrameClickListener implements View.OnClickListener
{

    /**
     * The editor whose frame view and selected index this listener changes.
     */
    private final Edit_Frame_Activity activity;
    /**
     * 1-based frame number, fixed at construction; valid values run from 1 to the length of
     * frameResIds.
     */
    private final int frameNumber;

    FrameClickListener(Edit_Frame_Activity activity, int frameNumber)
    {
        this.activity = activity;
        this.frameNumber = frameNumber;
    }

    @Override
    public void onClick(View view)
    {
        // Number 1 becomes index 0 and number 25 becomes index 24; selectedFrameIndex holds the
        // same 0-based index as the array lookup below.
        activity.selectedFrameIndex = frameNumber - 1;
        // frameResIds needs at least frameNumber entries, or this lookup throws
        // ArrayIndexOutOfBoundsException.
        activity.frameImageView.setImageResource(activity.frameResIds[frameNumber - 1]);
    }
}

/**
 * Each subclass only fixes the number it passes up: Frame1ClickListener shows frameResIds[0], so
 * the 25 subclasses need frameResIds to hold at least 25 drawables.
 */
class Frame1ClickListener extends FrameClickListener { Frame1ClickListener(Edit_Frame_Activity a) { super(a, 1); } }
class Frame2ClickListener extends FrameClickListener { Frame2ClickListener(Edit_Frame_Activity a) { super(a, 2); } }
class Frame3ClickListener extends FrameClickListener { Frame3ClickListener(Edit_Frame_Activity a) { super(a, 3); } }
class Frame4ClickListener extends FrameClickListener { Frame4ClickListener(Edit_Frame_Activity a) { super(a, 4); } }
class Frame5ClickListener extends FrameClickListener { Frame5ClickListener(Edit_Frame_Activity a) { super(a, 5); } }
class Frame6ClickListener extends FrameClickListener { Frame6ClickListener(Edit_Frame_Activity a) { super(a, 6); } }
class Frame7ClickListener extends FrameClickListener { Frame7ClickListener(Edit_Frame_Activity a) { super(a, 7); } }
class Frame8ClickListener extends FrameClickListener { Frame8ClickListener(Edit_Frame_Activity a) { super(a, 8); } }
class Frame9ClickListener extends FrameClickListener { Frame9ClickListener(Edit_Frame_Activity a) { super(a, 9); } }
class Frame10ClickListener extends FrameClickListener { Frame10ClickListener(Edit_Frame_Activity a) { super(a, 10); } }
class Frame11ClickListener extends FrameClickListener { Frame11ClickListener(Edit_Frame_Activity a) { super(a, 11); } }
class Frame12ClickListener extends FrameClickListener { Frame12ClickListener(Edit_Frame_Activity a) { super(a, 12); } }
class Frame13ClickListener extends FrameClickListener { Frame13ClickListener(Edit_Frame_Activity a) { super(a, 13); } }
class Frame14ClickListener extends FrameClickListener { Frame14ClickListener(Edit_Frame_Activity a) { super(a, 14); } }
class Frame15ClickListener extends FrameClickListener { Frame15ClickListener(Edit_Frame_Activity a) { super(a, 15); } }
class Frame16ClickListener extends FrameClickListener { Frame16ClickListener(Edit_Frame_Activity a) { super(a, 16); } }
class Frame17ClickListener extends FrameClickListener { Frame17ClickListener(Edit_Frame_Activity a) { super(a, 17); } }
class Frame18ClickListener extends FrameClickListener { Frame18ClickListener(Edit_Frame_Activity a) { super(a, 18); } }
class Frame19ClickListener extends FrameClickListener { Frame19ClickListener(Edit_Frame_Activity a) { super(a, 19); } }
class Frame20ClickListener extends FrameClickListener { Frame20ClickListener(Edit_Frame_Activity a) { super(a, 20); } }
class Frame21ClickListener extends FrameClickListener { Frame21ClickListener(Edit_Frame_Activity a) { super(a, 21); } }
class Frame22ClickListener extends FrameClickListener { Frame22ClickListener(Edit_Frame_Activity a) { super(a, 22); } }
class Frame23ClickListener extends FrameClickListener { Frame23ClickListener(Edit_Frame_Activity a) { super(a, 23); } }
class Frame24ClickListener extends FrameClickListener { Frame24ClickListener(Edit_Frame_Activity a) { super(a, 24); } }
/**
 * The highest fixed number, 25, reads frameResIds[24].
 */
class Frame25ClickListener extends FrameClickListener { Frame25ClickListener(Edit_Frame_Activity a) { super(a, 25); } }
