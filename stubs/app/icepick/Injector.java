// Stand-in for icepick's runtime Injector (see State.java), the members that the generated
// PreviewActivity$$Icepick uses: Object, the base of a generated class, and Helper, which keeps each field in the
// state bundle under the generated class's key prefix.
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.Map;

public class Injector {

    public static class Object<T> extends Injector {
        public void restore(T target, Bundle state) {
        }

        public void save(T target, Bundle state) {
        }
    }

    public static class Helper {
        private final String mBaseKey;

        public Helper(String baseKey, Map<String, Bundler<?>> bundlers) {
            mBaseKey = baseKey;
        }

        @SuppressWarnings("unchecked")
        public <T extends Parcelable> T getParcelable(Bundle state, String key) {
            return (T) state.getParcelable(mBaseKey + key);
        }

        public void putParcelable(Bundle state, String key, Parcelable value) {
            state.putParcelable(mBaseKey + key, value);
        }
    }
}
