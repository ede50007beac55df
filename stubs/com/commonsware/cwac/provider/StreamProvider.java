// Stand-in for CWAC-Provider's StreamProvider: a content provider that serves, read only, the asset files that its
// paths configuration names. The provider's meta-data STREAM_PROVIDER_PATHS points at an XML resource whose elements
// map a name (the first part of a path) to an asset folder: content://<authority>/<prefix>/<name>/<file>.
package com.commonsware.cwac.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.FilenameUtils;

public class StreamProvider extends ContentProvider {

	private static final String META_DATA_PATHS = "com.commonsware.cwac.provider.STREAM_PROVIDER_PATHS";
	private static final String PREFIX = UUID.randomUUID().toString();

	private final HashMap<String, String> assetFolders = new HashMap<String, String>();
	private String authority;

	public static String getUriPrefix(String authority) {
		return PREFIX;
	}

	@Override
	public void attachInfo(Context context, ProviderInfo info) {
		super.attachInfo(context, info);
		authority = info.authority;
		try {
			XmlResourceParser parser = info.loadXmlMetaData(context.getPackageManager(), META_DATA_PATHS);
			while (parser.next() != XmlResourceParser.END_DOCUMENT) {
				if (parser.getEventType() == XmlResourceParser.START_TAG && parser.getAttributeValue(null, "name") != null) {
					assetFolders.put(parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "path"));
				}
			}
			parser.close();
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read " + META_DATA_PATHS, e);
		}
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
		String asset = assetPath(uri);
		try {
			return getContext().getAssets().openFd(asset);
		} catch (IOException e) {
			throw new FileNotFoundException(uri + ": " + e.getMessage());
		}
	}

	@Override
	public String getType(Uri uri) {
		return MimeTypeMap.getSingleton().getMimeTypeFromExtension(FilenameUtils.getExtension(uri.getLastPathSegment()));
	}

	// the asset that a URI names: <prefix>/<name>/<file> gives <name's folder>/<file>
	private String assetPath(Uri uri) throws FileNotFoundException {
		List<String> segments = uri.getPathSegments();
		if (segments.size() > 1 && segments.get(0).equals(getUriPrefix(authority))) {
			String path = TextUtils.join("/", segments.subList(1, segments.size()));
			int slash = path.indexOf('/');
			String folder = slash > 0 ? assetFolders.get(path.substring(0, slash)) : null;
			if (folder != null) {
				return new File(folder, path.substring(slash + 1)).getPath();
			}
		}
		throw new FileNotFoundException(uri + " names no asset");
	}

	/**
	 * Returns null in this stub; the real StreamProvider, like the support library's FileProvider,
	 * answers queries with display name and size columns.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
