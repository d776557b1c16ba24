/*
 * Fragment that only inflates the fragment_blank layout and, once its view exists, changes how the
 * host activity's window reacts to the soft keyboard.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.text;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.R;

public class BlankFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blank, container, false);
    }


    /**
     * Runs after onCreateView returns, so getActivity() is attached here; the input mode belongs
     * to the whole activity window, not just this fragment's view.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The window resizes rather than pans while the keyboard is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

}
