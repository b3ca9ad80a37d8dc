/*
 * Drives MainActivity_Two under Robolectric against files served by ServedContent. The web_link
 * extra names the list, which is fetched as that name plus .json, and imgUrl is the one image
 * every row shows. The list arrives off the main thread, so each test waits for a visible sign
 * before checking: the adapter set, retry shown or loading hidden. The cases cover a good list, a
 * tap on a row, a missing file and a reply without heroes.
 */
package com.ixneto.cartoonpisso_revised.recycler_two;

import static com.ixneto.cartoonpisso_revised.ServedContent.BASE;
import static com.ixneto.cartoonpisso_revised.ServedContent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixneto.cartoonpisso_revised.ClickActivity;
import com.ixneto.cartoonpisso_revised.R;
import com.ixneto.cartoonpisso_revised.ServedContent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_TwoTest {

    @Rule
    public final ServedContent content = new ServedContent();

    /** Starts the launcher screen as the app is started: with the extras web_link and imgUrl. */
    private MainActivity_Two launch(String webLink) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity_Two.class);
        intent.putExtra("web_link", webLink);
        intent.putExtra("imgUrl", BASE + "list.png");
        return Robolectric.buildActivity(MainActivity_Two.class, intent).setup().get();
    }

    /** Serves a list of three and waits until the screen has laid its rows out. */
    private RecyclerView launchThreeRows() throws Exception {
        content.putImage("list.png");
        content.put("toons.json", "{\"heroes\":[{\"name\":\"Pilot\",\"web_link\":\"https://a.example/1\"},"
                + "{\"name\":\"Second\",\"web_link\":\"https://a.example/2\"},"
                + "{\"name\":\"Third\",\"web_link\":\"https://a.example/3\"}]}");
        RecyclerView list = launch("toons").findViewById(R.id.rv_techsolpoint);
        // The adapter appears once the list has been parsed, so waiting for it waits out the
        // download.
        waitFor(() -> list.getAdapter() != null);
        // Gives the list a fixed size and place so that it creates and binds rows; the count below
        // expects all three to fit in 1600 px.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    @Test
    public void showsARowForEachItemWithItsNameAndTheListImage() throws Exception {
        RecyclerView list = launchThreeRows();

        assertEquals(3, list.getChildCount());
        assertEquals("Third", ((TextView) list.getChildAt(2).findViewById(R.id.name)).getText().toString());
        View loading = ((View) list.getParent()).findViewById(R.id.loading);
        // Once rows show, loading is hidden and also collapsed to zero height.
        assertEquals(View.INVISIBLE, loading.getVisibility());
        assertEquals(0, loading.getLayoutParams().height);
        ImageView image = list.getChildAt(0).findViewById(R.id.image);
        // Every row shows the one list.png, which Picasso loads off the main thread.
        waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void tappingARowOpensClickActivityForThatItem() throws Exception {
        RecyclerView list = launchThreeRows();

        // This is the second row, so the extras must be that item's name and link plus the shared
        // list image.
        list.getChildAt(1).performClick();

        // Read from the application, since the adapter starts the screen from its stored context
        // with FLAG_ACTIVITY_NEW_TASK.
        Intent started = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity();
        assertEquals(ClickActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Second", started.getStringExtra("name"));
        assertEquals("https://a.example/2", started.getStringExtra("web_link"));
        assertEquals(BASE + "list.png", started.getStringExtra("imgUrl"));
    }

    @Test
    public void aListTheServerLacksShowsRetryWhichStartsTheScreenAgain() throws Exception {
        // No missing.json is served, so the server answers 404 and the load fails.
        MainActivity_Two activity = launch("missing");
        View retry = activity.findViewById(R.id.retry);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);

        retry.performClick();

        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity_Two.class.getName(), again.getComponent().getClassName());
        // Both extras pass to the new screen unchanged, so it asks for the same list again.
        assertEquals("missing", again.getStringExtra("web_link"));
        assertEquals(BASE + "list.png", again.getStringExtra("imgUrl"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aResponseWithoutHeroesLeavesTheListEmptyAndShowsRetry() throws Exception {
        // Valid JSON, but with no heroes array for the list.
        content.put("other.json", "{\"villains\":[]}");
        MainActivity_Two activity = launch("other");
        View loading = activity.findViewById(R.id.loading);
        // Hidden loading marks the end of the attempt, so the checks below run after it.
        waitFor(() -> loading.getVisibility() == View.INVISIBLE);

        assertNull(((RecyclerView) activity.findViewById(R.id.rv_techsolpoint)).getAdapter());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.retry).getVisibility());
    }
}
