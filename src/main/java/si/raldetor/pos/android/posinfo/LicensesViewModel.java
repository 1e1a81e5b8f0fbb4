/*
 * Loads license notices shipped as assets and exposes them as a list, along with a version string
 * and a selection event. The constructor lists the "licenses" asset directory and turns each file
 * into a License. The name comes from the file name, and the header and text come from the file's
 * contents. All of this runs once, during construction. selectLicense only wraps the chosen entry
 * in an Event for observers.
 */
package si.raldetor.pos.android.posinfo;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.service.AssetReader;

import app.viewmodel.BaseViewModel;
import app.viewmodel.Event;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

public final class LicensesViewModel extends BaseViewModel {

	private final AssetReader assets;

	private final String licensesDir;

	/**
	 * Immutable value holding one parsed notice; equals and hashCode cover all three fields.
	 */
	public static final class License {

		private final String libraryName;

		private final String licenseHeader;

		private final String licenseText;

		public final String getLibraryName() {
			return libraryName;
		}

		public final String getLicenseHeader() {
			return licenseHeader;
		}

		public final String getLicenseText() {
			return licenseText;
		}

		public License(String libraryName, String licenseHeader, String licenseText) {
			Intrinsics.checkNotNullParameter(libraryName, "libraryName");
			Intrinsics.checkNotNullParameter(licenseHeader, "licenseHeader");
			Intrinsics.checkNotNullParameter(licenseText, "licenseText");
			this.libraryName = libraryName;
			this.licenseHeader = licenseHeader;
			this.licenseText = licenseText;
		}

		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof License)) return false;
			License that = (License) other;
			if (!Intrinsics.areEqual(this.libraryName, that.libraryName)) return false;
			if (!Intrinsics.areEqual(this.licenseHeader, that.licenseHeader)) return false;
			if (!Intrinsics.areEqual(this.licenseText, that.licenseText)) return false;
			return true;
		}

		public int hashCode() {
			int hash = this.libraryName.hashCode();
			// Combines the three field hashes with a multiplier of 31, in the same order that
			// equals compares the fields.
			hash = (31 * hash) + this.licenseHeader.hashCode();
			hash = (31 * hash) + this.licenseText.hashCode();
			return hash;
		}

		public String toString() {
			return "License("
					+ "libraryName=" + this.libraryName + ", "
					+ "licenseHeader=" + this.licenseHeader + ", "
					+ "licenseText=" + this.licenseText + ")";
		}
	}

	private final LiveData<List<License>> licenses;

	private final MutableLiveData<List<License>> mutableLicenses;

	private final LiveData<Event<License>> selectedLicense;

	private final MutableLiveData<Event<License>> mutableSelectedLicense;

	public final LiveData<List<License>> getLicenses() {
		return licenses;
	}

	public final LiveData<Event<License>> getSelectedLicense() {
		return selectedLicense;
	}

	private final LiveData<String> version;

	public final LiveData<String> getVersion() {
		return version;
	}

	public final void selectLicense(License license) {
		Intrinsics.checkNotNullParameter(license, "license");
		// Because this uses setValue, it must be called on the main thread; the same applies to
		// the constructor, which also calls setValue.
		mutableSelectedLicense.setValue(new Event<>(license));
	}

	public LicensesViewModel(AssetReader assetManager) {
		Intrinsics.checkNotNullParameter(assetManager, "assetManager");

		this.assets = assetManager;
		this.licensesDir = "licenses";
		this.version = new MutableLiveData<>("2.1.24");
		this.mutableLicenses = new MutableLiveData<>();
		this.licenses = mutableLicenses;
		this.mutableSelectedLicense = new MutableLiveData<>();
		this.selectedLicense = mutableSelectedLicense;

		// Each returned name becomes one entry, in the order the reader lists them.
		String[] files = assets.listAssets(licensesDir);

		List<License> licenses = null;
		// When the reader returns null, the licenses LiveData is set to null rather than to an
		// empty list, so observers must handle both; an empty array gives an empty list.
		if (files != null) {
			licenses = new ArrayList<>();
			for (String file : files) {
				Intrinsics.checkNotNullExpressionValue(file, "name");
				licenses.add(parseLicense(file));
			}
		}

		mutableLicenses.setValue(licenses);
	}

	// A license asset holds the header, then the license text, separated by "|||||".
	private License parseLicense(String file) {
		// The name is the text before the first dot, so "lib.txt" gives "lib", and a name with no
		// dot is used whole.
		String libraryName = StringsKt.split(file, new String[]{"."}, false, 0).get(0);
		String libraryLicense = assets.readText(licensesDir + "/" + file);

		// Text such as "H|||||A|||||B" splits into ["H", "A", "B"]. The trimmed first part becomes
		// the header, and the rest are joined with ", " into "A, B". With no separator, the list
		// has one element and the license text is "".
		java.util.List<String> license = StringsKt.split(libraryLicense, new String[]{"|||||"}, false, 0);

		return new License(libraryName,
				StringsKt.trim(license.get(0)).toString(),
				StringsKt.trim(CollectionsKt.joinToString(license.subList(1, license.size()), ", ", "", "", -1, "...", LicenseTextFormatter.INSTANCE)).toString());
	}

	/**
	 * Identity transform passed to joinToString, so each segment is appended unchanged.
	 */
	static final class LicenseTextFormatter extends Lambda<CharSequence> implements Function1<String, CharSequence> {
		public static final LicenseTextFormatter INSTANCE = new LicenseTextFormatter();

		LicenseTextFormatter() {
			super(1);
		}

		@Override
		public final CharSequence invoke(String it) {
			Intrinsics.checkNotNullParameter(it, "it");
			return it;
		}
	}
}
