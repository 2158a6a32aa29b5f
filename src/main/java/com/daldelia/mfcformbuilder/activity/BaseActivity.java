package com.daldelia.mfcformbuilder.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the form builder's screens. */
public class BaseActivity extends AppCompatActivity {
}
