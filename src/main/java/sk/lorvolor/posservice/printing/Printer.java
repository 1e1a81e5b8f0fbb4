/*
 * Base for the terminal printers, joining BasePrinter with the PosPrinter interface. It keeps the
 * font, gray level, line width, font directory and the DAL printer handle for subclasses. Builder
 * asks the Neptune Lite DAL for the terminal's model string and maps it to a PrinterModel. It then
 * constructs a SlipPrinter, ReceiptPrinter or JournalPrinter with a line width of 384 or 576.
 * Loading the class also loads the native library.
 */
package sk.lorvolor.posservice.printing;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import app.printing.JournalPrinter;
import printers.PosPrinter;
import app.printing.ReceiptPrinter;
import app.printing.SlipPrinter;

import base.BasePrinter;

import android.content.Context;
import android.util.Log;

import com.pax.dal.IDAL;
import com.pax.dal.IPrinter;
import com.pax.dal.ISys;
import com.pax.dal.entity.ETermInfoKey;
import com.pax.neptunelite.api.NeptuneLiteUser;

import java.io.File;

import sk.lorvolor.posservice.R;

/**
 * Base class of the terminal printers, implementing {@link PosPrinter}.
 *
 * Create instances using a {@link Builder}, which picks the implementation
 * from the terminal model.
 */
abstract public class Printer extends BasePrinter implements PosPrinter {

		public static final Companion Companion = new Companion();
		private Font font;
		private int grayLevel;
		private int lineWidth;
		/**
		 * Absolute path under the app's files directory, ending in "/Fonts/" so that a Font file
		 * name can be appended directly.
		 */
		private final String fontDirectory;
		/**
		 * Fetched from the DAL once, in the constructor.
		 */
		private final IPrinter printer;

		static {
				// Runs once when the class is initialized, before any instance exists. If the
				// library cannot be loaded, initialization fails with UnsatisfiedLinkError.
				System.loadLibrary("native-lib");
		}

		/**
		 * Printer font enumeration with regular and bold font resources and their file names.
		 */

		public enum Font {

				/**
				 * Each constant gives the regular resource, bold resource, regular file name and
				 * bold file name, in that order.
				 */
				UBU_12(R.raw.ubu_12, R.raw.ubu_12_b, "ubu_12.kft", "ubu_12_b.kft"),
				UBU_16(R.raw.ubu_16, R.raw.ubu_16_b, "ubu_16.kft", "ubu_16_b.kft");

				private final int regularResId;
				private final int boldResId;
				private final String regularFileName;
				private final String boldFileName;

				Font(int regularResId, int boldResId, String regularFileName, String boldFileName) {
						this.regularResId = regularResId;
						this.boldResId = boldResId;
						this.regularFileName = regularFileName;
						this.boldFileName = boldFileName;
				}
		}

		/**
		 * Each model's code is matched exactly against the terminal's model string. GENERAL has
		 * the empty code and is also the result for any string that matches no code.
		 */
		private enum PrinterModel {
				GENERAL(""),
				A920("A920"),
				E600("E600"),
				E800("E800");

				public static final ModelLookup Companion = new ModelLookup();
				private final String code;

				public static final String getCode(PrinterModel model) {
						return model.code;
				}

				PrinterModel(String code) {
						this.code = code;
				}

				public static final class ModelLookup {

						private ModelLookup() {
						}

						// Unknown model codes fall back to GENERAL.
						public final PrinterModel fromCode(String code) {
								Object printerModel = null;
								PrinterModel[] models = PrinterModel.values();
								int count = models.length;

								// Scans the constants in declaration order and stops at the first
								// exact match. areEqual is null-safe, so a null model string
								// matches none. For example "E600" gives E600, while "A80" gives
								// GENERAL.
								for (int i = 0; i < count; ++i) {
										PrinterModel element = models[i];
										if (Intrinsics.areEqual(getCode(element), code)) {
												printerModel = element;
												break;
										}
								}

								PrinterModel result = (PrinterModel) printerModel;
								return result != null ? result : PrinterModel.GENERAL;
						}
				}

		}

		/**
		 * Use builder to create an instance of the printer.
		 */

		public static final class Builder {

				private final Context context;
				private Font font;
				private int grayLevel;
				private String model;

				/**
				 * Besides returning the model, stores the raw model string in this.model, which
				 * build logs right after calling this.
				 */
				private final PrinterModel detectModel(IDAL dal) {
						ISys sys = dal.getSys();
						this.model = (String) sys.getTermInfo().get(ETermInfoKey.MODEL);
						return PrinterModel.Companion.fromCode(this.model);
				}

				public final PosPrinter build() {
						IDAL dal = NeptuneLiteUser.getInstance().getDal(context);
						PrinterModel printerModel = this.detectModel(dal);
						Log.d("posservice", "Model:" + this.model + " -> " + printerModel);
						Printer printer;
						// GENERAL and E800 both get SlipPrinter, E800 with width 576; A920 gets
						// ReceiptPrinter and E600 gets JournalPrinter, each with 384. So a model
						// string "E800" yields a SlipPrinter of width 576, and an unknown one
						// yields a SlipPrinter of width 384.
						switch(printerModel) {
								case GENERAL:
										printer = new SlipPrinter(dal, this.context, this.font, this.grayLevel, 384);
										break;
								case A920:
										printer = new ReceiptPrinter(dal, this.context, this.font, this.grayLevel, 384);
										break;
								case E600:
										printer = new JournalPrinter(dal, this.context, this.font, this.grayLevel, 384);
										break;
								case E800:
										printer = new SlipPrinter(dal, this.context, this.font, this.grayLevel, 576);
										break;
								default:
										// Reached only if a PrinterModel constant has no case
										// above.
										throw new NoWhenBranchMatchedException();
						}
						return printer;
				}

				public final Builder setFont(Font font) {
						this.font = font;
						return this;
				}

				public final Builder setGrayLevel(int grayLevel) {
						this.grayLevel = grayLevel;
						return this;
				}

				/**
				 * These defaults hold unless the setters are called before build: font UBU_16,
				 * gray level 100 and an empty model string until detectModel sets it.
				 */
				public Builder(Context context) {
						this.context = context;
						this.font = Font.UBU_16;
						this.grayLevel = 100;
						this.model = "";
				}
		}

		protected Printer(IDAL dal, Context context, Font font, int grayLevel, int lineWidth) {
				super(dal, context);
				this.font = font;
				this.grayLevel = grayLevel;
				this.lineWidth = lineWidth;
				File filesDir = context.getFilesDir();
				this.fontDirectory = filesDir.getAbsolutePath() + "/Fonts/";
				this.printer = dal.getPrinter();
		}


		public static final class Companion {

				private Companion() {
				}
		}
}
