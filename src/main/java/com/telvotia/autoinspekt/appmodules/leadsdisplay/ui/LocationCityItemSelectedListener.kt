/*
 * A spinner selection listener that stores the ID of the chosen city in a shared reference, taking
 * it from a map keyed by spinner position. It also applies a pending city value once. Both
 * references are shared with the code that owns the spinner, so that code sees each value written
 * here.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import kotlin.jvm.internal.Ref
import java.util.HashMap

internal class LocationCityItemSelectedListener(
    private val strCityID: Ref.ObjectRef<String>,
    private val spinnerCityMap: HashMap<Int, String>,
    private val temporaryCityValue: Ref.ObjectRef<String>,
    private val spinnerCity: Spinner
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {

        // If the position has no entry in the map, toString on the null entry stores the text
        // "null".
        strCityID.element = spinnerCityMap[position].toString()
        //Select the pending city value once it is found in the map, then clear it.
        if (temporaryCityValue.element.isNotEmpty()){
            for (spinnerCityKey in spinnerCityMap.keys){
                if (spinnerCityMap[spinnerCityKey] == temporaryCityValue.element){
                    // setSelection can call onItemSelected again, and that call stores the ID of
                    // this city. Clearing the pending value stops the search from running a second
                    // time.
                    spinnerCity.setSelection(spinnerCityKey)
                    temporaryCityValue.element = ""
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) { }

}
