package com.github.gzuliyujiang.wheelpicker.contract;

/** STAND-IN for AndroidPicker's OnDatePickedListener (served only by JitPack); month and day count from 1. */
public interface OnDatePickedListener {

    void onDatePicked(int year, int month, int day);
}
