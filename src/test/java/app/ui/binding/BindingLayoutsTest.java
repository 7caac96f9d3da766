/*
 * Inflates every generated view binding found among the compiled binding classes, so that a layout
 * missing a view, or holding one of the wrong type, fails here. It collects every failure before
 * asserting, so one run lists all the broken bindings.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.welronor.cc.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /** Each binding that inflates its own layout finds there every view it reads, of its type. */
    @Test
    public void everyBindingInflatesItsLayoutAndFindsItsViews() throws Exception {
        // The theme wrapper lets themed attributes in the layouts resolve during inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Locates the compiled binding classes as files next to CaptionBinding.class, which needs
        // them in a directory on disk rather than inside a jar.
        File dir = new File(CaptionBinding.class.getResource("CaptionBinding.class").toURI()).getParentFile();
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String name : dir.list()) {
            // Accepts names ending in Binding, or in Binding plus one digit, such as
            // SomethingBinding2.class.
            if (!name.endsWith("Binding.class") && !name.matches(".*Binding\\d\\.class")) {
                continue;
            }
            Class<?> c = Class.forName("app.ui.binding." + name.replace(".class", ""));
            Method inflate = inflateMethod(c);
            // Bindings without a matching inflate method do not inflate their own layout, so they
            // are skipped.
            if (inflate == null) {
                continue;
            }
            // Each binding gets a fresh parent, so earlier inflations cannot affect it.
            FrameLayout parent = new FrameLayout(context);
            try {
                // The three-argument form is called with attachToParent false. The two-argument
                // form, which view binding generates for layouts rooted in <merge>, only takes the
                // parent.
                Object binding = inflate.getParameterCount() == 3
                        ? inflate.invoke(null, inflater, parent, false)
                        : inflate.invoke(null, inflater, parent);
                assertTrue(c.getSimpleName(), ((ViewBinding) binding).getRoot() != null);
                inflated++;
            } catch (InvocationTargetException e) {
                // Reflection wraps the inflation error, so its cause is recorded and the loop goes
                // on.
                failures.add(c.getSimpleName() + ": " + e.getCause());
            }
        }
        // Comparing against an empty list puts every failure into the assertion message.
        assertEquals(new ArrayList<String>(), failures);
        // Requiring more than 50 inflations keeps an empty or wrong directory from passing with
        // nothing tested.
        assertTrue("bindings inflated: " + inflated, inflated > 50);
    }

    /**
     * Picks the first public inflate method whose first two parameters are LayoutInflater and
     * ViewGroup. This leaves out the one-argument inflate(LayoutInflater).
     */
    private static Method inflateMethod(Class<?> c) {
        for (Method m : c.getMethods()) {
            Class<?>[] p = m.getParameterTypes();
            if (m.getName().equals("inflate") && p.length >= 2 && p[0] == LayoutInflater.class
                    && p[1] == ViewGroup.class) {
                return m;
            }
        }
        return null;
    }
}
