package app.subscription

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.fragment.sendFragmentResult
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.databinding.DialogSignInBinding
import com.example.savefromNew.subscription.auth.SignInPresenter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class SignInDialogFragment : MvpBottomSheetDialogFragment(), SignInView {

    // Привязанные виды (ViewBinding) фрагмента
    private val binding by viewBinding(DialogSignInBinding::bind)

    // Внедрение презентера с использованием Moxy
    val presenter: SignInPresenter by moxyPresenter {
        // The presenter instance comes from Koin; Moxy keeps it across configuration changes.
        get<SignInPresenter>()
    }

    // Регистрация лаунчера для активности входа
    private val signInLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        presenter.onActivityResult(it.data)
    }

    // Показать сообщение пользователю
    override fun showMessage(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    // Управление видимостью индикатора загрузки и фона
    override fun showLoading(show: Boolean) {
        binding.vLoadingBg.visibility = if (show) View.VISIBLE else View.GONE // Фон для индикатора загрузки
        binding.pbLoading.visibility = if (show) View.VISIBLE else View.GONE // Индикатор загрузки
    }

    // Отправить результат активации подписки
    override fun sendActivationResult() {
        sendFragmentResult("request_key_home_activate_subscription")
    }

    // Показать диалоговое окно с информацией об активации подписки
    override fun showSubscriptionActivated(description: String, color: Int) {
        // The fragment may already be detached, since dismissDialog is called right before this,
        // so the dialog is built only while a context exists.
        val context = context
        if (context != null) {
            val alertDialog = MaterialAlertDialogBuilder(context, R.style.AlertDialog)
                .setView(R.layout.dialog_subscription_activated)
                .setPositiveButton(R.string.paywall_i_got_it, null)
                .show()
            // The content views and the positive button exist only after show(), so they are
            // looked up afterwards.
            alertDialog
                .findViewById<TextView>(R.id.tv_description)
                ?.text = description
            val btnOk = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            btnOk.setTextColor(color)
            btnOk.setOnClickListener { alertDialog.dismiss() }
        }
    }

    // Закрыть диалоговое окно
    override fun dismissDialog() {
        dismiss()
    }

    // Запустить активность входа
    override fun launchSignIn(signInIntent: Intent) {
        signInLauncher.launch(signInIntent)
    }

    // Создание представления фрагмента
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated here so the viewBinding delegate can bind to this view from onViewCreated on.
        val view = inflater.inflate(
            R.layout.dialog_sign_in,
            container,
            false
        )

        // Запретить закрытие диалога без выбора действия
        isCancelable = false

        return view
    }

    // Настройка обработчиков событий
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Обработчик для кнопки 'Войти'
        binding.btnSignIn.setOnClickListener {
            presenter.onSignInClick()
        }

        // Обработчик для кнопки 'Отмена'
        binding.btnCancel.setOnClickListener {
            // Закрыть диалог по нажатию на кнопку
            dismiss()
        }
    }

    // Применить прозрачную тему
    override fun getTheme(): Int {
        return R.style.AppBottomSheetTransparentDialogTheme
    }
}
