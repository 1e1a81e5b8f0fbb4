package app.language

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.service.LanguageManager
import app.viewmodel.BaseViewModel
import si.raldetor.pos.android.domain.model.Language

/**
 * Lists the supported languages and applies the chosen one: as the application's language (saved
 * in the settings) or as the language of the running payment only.
 */
class LanguageViewModel(private val languageManager: LanguageManager) : BaseViewModel() {

    private val applyLanguage = MutableLiveData(true)

    /** True while the choice sets the application's language. */
    val statusData: LiveData<Boolean>
        get() = applyLanguage

    private val close = MutableLiveData<Unit>()

    private val languages = MutableLiveData(LanguageManager.supportedLanguages.values.toList())

    fun setApplyLanguage(apply: Boolean) {
        applyLanguage.value = apply
    }

    fun closeEvent(): LiveData<Unit> = close

    fun supportedLanguages(): LiveData<List<Language>> = languages

    fun onContainerClick() {
        close.value = Unit
    }

    fun selectLanguage(language: Language) {
        if (applyLanguage.value == true) {
            runBackgroundTask {
                languageManager.setApplicationLanguage(language.code)
                close.postValue(Unit)
            }
        } else {
            languageManager.setPaymentLanguage(language.code)
            close.value = Unit
        }
    }
}
