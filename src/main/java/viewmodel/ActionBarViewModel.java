/*
 * Shared title holder. Screens set a title on one MutableLiveData and the activity observes it; it
 * starts with no value, so observers get nothing until a screen sets one.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped: the screens set the title, MainActivity shows it in the toolbar.
 */
public class ActionBarViewModel extends ViewModel {

    public final MutableLiveData<String> title = new MutableLiveData<>();
}
