package com.github.gzuliyujiang.wheelpicker.contract;

/** STAND-IN for AndroidPicker's OnOptionPickedListener (served only by JitPack). */
public interface OnOptionPickedListener {

    void onOptionPicked(int position, Object item);
}
