/*
 * View model exposing one fixed string; the field is typed as LiveData, so nothing outside can
 * change it.
 */
package sharemodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The text of the share screen.
 */
public class ShareViewModel extends ViewModel {

    public final LiveData<String> text = new MutableLiveData<>("This is share fragment");
}
