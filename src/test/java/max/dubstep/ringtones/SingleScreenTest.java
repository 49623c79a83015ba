/*
 * Opens A_Single for "Dubstep 2" at position 1 against an in-memory media provider registered
 * under the "media" authority. Each label must copy the raw sound to external storage, keep one
 * media row for it and make its URI the default ringtone, notification or alarm. Picking a contact
 * must write that same URI as the contact's custom ringtone.
 */
package max.dubstep.ringtones;

import static android.provider.MediaStore.MediaColumns.DATA;
import static android.provider.MediaStore.MediaColumns.MIME_TYPE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import java.io.File;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SingleScreenTest {

	/** The device's media provider, played by the test: audio rows kept in memory. */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Rows in insertion order, keyed by id. Ids come from ++lastId, so they start at 1 and are
		 * never reused after a delete.
		 */
		final Map<Long, ContentValues> rows = new LinkedHashMap<>();
		long lastId;

		@Override public boolean onCreate() {
			return true;
		}

		/**
		 * Ignores the uri, selection and order and matches rows only where DATA equals the first
		 * selection argument. The _ID column is served from the map key, and Booleans are turned
		 * into 1 or 0 as SQLite stores them.
		 */
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			rows.forEach((id, values) -> {
				if (values.getAsString(DATA).equals(args[0])) {
					Object[] row = new Object[projection.length];
					for (int c = 0; c < row.length; c++) {
						Object value = projection[c].equals(BaseColumns._ID) ? id : values.get(projection[c]);
						row[c] = value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value;
					}
					cursor.addRow(row);
				}
			});
			return cursor;
		}

		@Override public Uri insert(Uri uri, ContentValues values) {
			rows.put(++lastId, values);
			return ContentUris.withAppendedId(uri, lastId);
		}

		/**
		 * Removes every row whose path equals the first argument and reports how many were
		 * removed. For example, two rows with the same path give 2.
		 */
		@Override public int delete(Uri uri, String selection, String[] args) {
			int before = rows.size();
			rows.values().removeIf(values -> values.getAsString(DATA).equals(args[0]));
			return before - rows.size();
		}

		@Override public String getType(Uri uri) {
			// Finds the row by the id at the end of the URI and returns the MIME type stored with
			// it.
			return rows.get(ContentUris.parseId(uri)).getAsString(MIME_TYPE);
		}

		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
			// Changes nothing and reports that no rows were updated.
			return 0;
		}
	}

	MediaProvider media;
	A_Single single;
	File copy;

	@Before public void openDetailScreen() {
		// "media" is MediaStore's authority, so the screen's MediaStore.Audio URIs reach this
		// provider.
		media = Robolectric.setupContentProvider(MediaProvider.class, "media");
		Intent intent = new Intent().putExtra("POZICIJA", "1").putExtra("Name", "Dubstep 2")
				.putExtra("resID", String.valueOf(R.raw.dubstep_2));
		single = Robolectric.buildActivity(A_Single.class, intent).setup().get();
		// The copy is expected at this path, under a folder named after the app's sound folder,
		// with the sound's name and an .mp3 suffix.
		copy = new File(Environment.getExternalStorageDirectory(), "Sound Board Sounds/Dubstep 2.mp3");
	}

	/** The media row of the copied sound, as the media provider names it. */
	Uri lastRow() {
		// getContentUriForPath chooses the audio table from the path. Appending lastId names the
		// newest row.
		return ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUriForPath(copy.getAbsolutePath()), media.lastId);
	}

	void assertSetAs(int label, int type, String toast) {
		single.findViewById(label).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertEquals(1, media.rows.size());
		// Reads back the default setting that the screen wrote for this type.
		assertEquals(lastRow(), RingtoneManager.getActualDefaultRingtoneUri(single, type));
		assertEquals(copy.getAbsolutePath(), media.rows.get(media.lastId).getAsString(DATA));
	}

	@Test public void labelsSetTheSoundAsRingtoneNotificationAndAlarm() throws Exception {
		assertSetAs(R.id.textView1, RingtoneManager.TYPE_RINGTONE, "Dubstep 2 set as ringtone");
		// The copy must have the same length as the raw resource.
		try (InputStream sound = single.getResources().openRawResource(R.raw.dubstep_2)) {
			assertEquals(sound.readAllBytes().length, copy.length());
		}
		// Setting the same sound again must still leave one row.
		assertSetAs(R.id.TextView01, RingtoneManager.TYPE_NOTIFICATION, "Dubstep 2 set as notification sound");
		assertSetAs(R.id.TextView02, RingtoneManager.TYPE_ALARM, "Dubstep 2 set as alarm");
	}

	@Test public void aboutButtonOpensAboutAndBackButtonCloses() {
		View back = single.findViewById(R.id.backButton);
		((ViewGroup) back.getParent()).getChildAt(1).performClick();
		assertEquals(A_About.class.getName(), shadowOf(single).getNextStartedActivity().getComponent().getClassName());
		back.performClick();
		assertTrue(single.isFinishing());
	}

	String pickContact(String id) {
		single.findViewById(R.id.TextView03).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(single).getNextStartedActivityForResult();
		assertEquals(7, pick.requestCode);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// Returns a contact URI ending in the id, as a contact picker would.
		shadowOf(single).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id)));
		List<ShadowContentResolver.UpdateStatement> updates = shadowOf(single.getContentResolver()).getUpdateStatements();
		// The newest update statement must be the custom-ringtone write, selecting the contact by
		// that id.
		ShadowContentResolver.UpdateStatement update = updates.get(updates.size() - 1);
		assertEquals(ContactsContract.Contacts.CONTENT_URI, update.getUri());
		assertArrayEquals(new String[] {id}, update.getSelectionArgs());
		return update.getContentValues().getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE);
	}

	@Test public void pickedContactsGetTheSoundRegisteredOnce() {
		String first = pickContact("42");
		assertEquals(1, media.rows.size());
		assertEquals(lastRow().toString(), first);
		// A second contact reuses the registered URI and adds no row.
		assertEquals(first, pickContact("43"));
		assertEquals(1, media.rows.size());
	}
}
