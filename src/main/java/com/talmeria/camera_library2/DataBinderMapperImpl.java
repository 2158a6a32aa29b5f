/*
 * Turns a layout id into its binding. getDataBinder maps the resource id to a local constant
 * through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag, and builds the matching binding
 * class. getLayoutId goes the other way, from tag to resource id, and convertBrIdToString names
 * binding variable ids; both read nested lookup classes.
 */
package com.talmeria.camera_library2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmeria.camera_library2.databinding.CameraLibraryActivityMainBindingImpl;
import com.talmeria.camera_library2.databinding.FragmentAudioBindingImpl;

import java.util.HashMap;

/**
 * Resolves the camera library's bound layouts to their binding classes, in the form of the app's
 * mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_CAMERALIBRARYACTIVITYMAIN = 1;

  private static final int LAYOUT_FRAGMENTAUDIO = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_library_activity_main, LAYOUT_CAMERALIBRARYACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio, LAYOUT_FRAGMENTAUDIO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get gives 0 for a missing key, so layouts outside this library fall through
    // to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag cannot be matched to its layout, and it fails here instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CAMERALIBRARYACTIVITYMAIN: {
          // The tag must equal this exact string; any other tag on a known layout throws instead
          // of building a binding over views it may not have.
          if ("layout/camera_library_activity_main_0".equals(tag)) {
            return new CameraLibraryActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camera_library_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIO: {
          if ("layout/fragment_audio_0".equals(tag)) {
            return new FragmentAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before the first view's tag is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same answer as a null one.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, for example 5 or any negative id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Java initialises each nested holder, and so fills its table, only on first access.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "dynamicViewDataModel");
      // Id 2 is the variable that FragmentAudioBindingImpl.setVariable accepts.
      sKeys.put(2, "fragment");
      sKeys.put(3, "lead");
      sKeys.put(4, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/camera_library_activity_main_0", R.layout.camera_library_activity_main);
      sKeys.put("layout/fragment_audio_0", R.layout.fragment_audio);
    }
  }
}
