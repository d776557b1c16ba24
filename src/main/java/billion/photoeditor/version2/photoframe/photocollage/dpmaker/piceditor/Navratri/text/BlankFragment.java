package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.text;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.R;

public class BlankFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blank, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Mode 32 is the platform's SOFT_INPUT_ADJUST_RESIZE value, so the window resizes rather
        // than pans while the keyboard is shown.
        getActivity().getWindow().setSoftInputMode(32);
    }

}
