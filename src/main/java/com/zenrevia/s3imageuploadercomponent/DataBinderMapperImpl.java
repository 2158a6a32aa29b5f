/*
 * Data binding mapper that resolves no binding: both getDataBinder forms return null and
 * getLayoutId returns 0, so only convertBrIdToString maps ids, through a five-entry table.
 */
package com.zenrevia.s3imageuploadercomponent;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * This library has no bound layouts, so it resolves none.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 4 are absent from the table and give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The nested class fills its table on its first use, when convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "dynamicViewDataModel");
      sKeys.put(2, "fragment");
      sKeys.put(3, "lead");
      sKeys.put(4, "viewModel");
    }
  }
}
