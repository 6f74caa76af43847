// Stand-in for Google Maps' MapFragment (a framework Fragment). Nothing is drawn: its view is a
// plain solid-colour placeholder. Once the view exists it makes the GoogleMap stand-in (getMap())
// and hands it to the callbacks queued in a.d; from then on a.a hands it out at once.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class d_2 extends Fragment {
    public final b_2 a = new b_2();
    private c_2 map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View placeholder = new View(getActivity());
        placeholder.setBackgroundColor(Color.rgb(229, 227, 223));
        return placeholder;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (map == null) {
            map = new c_2();
            a.a = new a_3(map);
            for (f callback : a.d) {
                callback.a(map);
            }
            a.d.clear();
        }
    }

    /**
     * The map, or null before the fragment's view exists.
     */
    public c_2 getMap() {
        return map;
    }

    /**
     * The fragment's delegate: a is null until the map exists, d queues the callbacks until then.
     */
    public static final class b_2 {
        public a_3 a;
        public final List<f> d = new ArrayList<>();
    }

    /**
     * Hands the map to a callback at once.
     */
    public static final class a_3 {
        private final c_2 map;

        a_3(c_2 map) {
            this.map = map;
        }

        public void a(f callback) {
            callback.a(map);
        }
    }
}
