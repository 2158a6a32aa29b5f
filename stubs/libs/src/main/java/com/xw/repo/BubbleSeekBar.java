package com.xw.repo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Stand-in for the BubbleSeekBar library, which no registry serves: a seek bar set up through
 * {@link #getConfigBuilder()} with its range, sections (snapping to them with seekBySection) and
 * colours. Text sizes, thumb text and bubble settings are accepted; this bar shows no texts.
 */
public class BubbleSeekBar extends AppCompatSeekBar {

    private int sections;
    private boolean seekBySection;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && seekBySection && sections > 0) {
                    int min = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? getMin() : 0;
                    float step = (getMax() - min) / (float) sections;
                    int snapped = Math.round(min + Math.round((progress - min) / step) * step);
                    if (snapped != progress) {
                        setProgress(snapped);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder(this);
    }

    /** Settings of the bar, applied by {@link #build()}. */
    public static class ConfigBuilder {
        private final BubbleSeekBar bar;
        private int min;
        private int max = 100;
        private int sectionCount;
        private boolean seekBySection;
        private Integer trackColor;
        private Integer secondTrackColor;
        private Integer thumbColor;

        ConfigBuilder(BubbleSeekBar bar) {
            this.bar = bar;
        }

        /**
         * Rounds to a whole number, unlike the library, whose bar can keep a fractional range (a
         * min of 0.5 becomes 1 here); max is rounded the same way.
         */
        public ConfigBuilder min(float min) {
            this.min = Math.round(min);
            return this;
        }

        public ConfigBuilder max(float max) {
            this.max = Math.round(max);
            return this;
        }

        public ConfigBuilder sectionCount(int sectionCount) {
            this.sectionCount = sectionCount;
            return this;
        }

        public ConfigBuilder seekBySection() {
            this.seekBySection = true;
            return this;
        }

        public ConfigBuilder trackColor(int color) {
            this.trackColor = color;
            return this;
        }

        public ConfigBuilder secondTrackColor(int color) {
            this.secondTrackColor = color;
            return this;
        }

        public ConfigBuilder thumbColor(int color) {
            this.thumbColor = color;
            return this;
        }

        public ConfigBuilder sectionTextSize(int size) {
            return this;
        }

        public ConfigBuilder showThumbText() {
            return this;
        }

        public ConfigBuilder thumbTextSize(int size) {
            return this;
        }

        public ConfigBuilder bubbleTextSize(int size) {
            return this;
        }

        public ConfigBuilder hideBubble() {
            return this;
        }

        public ConfigBuilder thumbRadius(int radius) {
            return this;
        }

        public ConfigBuilder sectionTextColor(int color) {
            return this;
        }

        public ConfigBuilder sectionTextPosition(int position) {
            return this;
        }

        public void build() {
            bar.setMax(max);
            // Below Android 8.0 the min is dropped and the bar starts at 0, unlike the library's
            // own view, which keeps its min on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                bar.setMin(min);
            }
            bar.sections = sectionCount;
            bar.seekBySection = seekBySection;
            if (trackColor != null) {
                bar.setProgressBackgroundTintList(ColorStateList.valueOf(trackColor));
            }
            if (secondTrackColor != null) {
                bar.setProgressTintList(ColorStateList.valueOf(secondTrackColor));
            }
            if (thumbColor != null) {
                bar.setThumbTintList(ColorStateList.valueOf(thumbColor));
            }
        }
    }
}
