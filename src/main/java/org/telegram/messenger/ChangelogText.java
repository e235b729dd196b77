/*
 * Produces the release-notes text for the current display language. toString looks up the current
 * locale through LanguageUtils and picks a hard-coded message for a few exact language codes. For
 * any other code it returns a default message. The class holds no state, so each call reflects the
 * locale at that moment.
 */
package org.telegram.messenger;

import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * Used only through toString, so any code that prints or concatenates an instance gets the
 * localized notes.
 */
public class ChangelogText {

    @NonNull
    @Override
    public String toString() {
        // Starts empty so that a missing locale and an unmatched code both fall through to the
        // default text below.
        String text = "";
        final LanguageUtils.LocaleInfo currentLanguage = LanguageUtils.getInstance().getCurrentLocaleInfo();
        // getCurrentLocaleInfo may return null; then no case is tried and the default text is
        // used.
        if (currentLanguage != null) {
            // Codes are matched exactly and case-sensitively by the String switch, so any code not
            // listed, including regional variants of a listed language, leaves text empty. A null
            // languageCode would make the String switch throw a NullPointerException.
            switch (currentLanguage.languageCode) {
                // Each case assigns one prebuilt string and breaks. The strings are written with
                // Unicode escapes, which Java resolves to the actual characters at compile time.
                case "fa":
                    text = "\u2b55\ufe0f \u062a\u0644\u06af\u0631\u0627\u0641 \u0646\u0633\u062e\u0647 \u06f8.\u06f6\n\n\u2705 \u0627\u0631\u062a\u0642\u0627\u0621 \u0628\u0647 \u0646\u0633\u062e\u0647 \u06f7.\u06f4.\u06f2 \u062a\u0644\u06af\u0631\u0627\u0645.\n\n\u2705 \u06af\u0632\u06cc\u0646\u0647 \u063a\u06cc\u0631\u0641\u0639\u0627\u0644 \u06a9\u0631\u062f\u0646 \u0622\u06cc\u06a9\u0648\u0646 \u067e\u0631 \u0634\u062f\u0647 \u0628\u0631\u0627\u06cc \u062a\u0628 \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647.\n\n\u2705 \u06af\u0632\u06cc\u0646\u0647 \u0627\u06cc \u0628\u0631\u0627\u06cc \u0645\u062e\u0641\u06cc \u06a9\u0631\u062f\u0646 \u0622\u06cc\u06a9\u0648\u0646 \u0646\u0648\u0639 \u06af\u0641\u062a\u06af\u0648 \u062f\u0631 \u0644\u06cc\u0633\u062a \u06af\u0641\u062a\u06af\u0648.\n\n\u2705 \u0631\u0641\u0639 \u0627\u0634\u06a9\u0627\u0644 \u0648 \u0628\u0647\u0628\u0648\u062f \u0639\u0645\u0644\u06a9\u0631\u062f.\n\n\u2705 \u062a\u063a\u06cc\u06cc\u0631\u0627\u062a \u062a\u0644\u06af\u0631\u0627\u0645:\n\n\ud83d\udd38 \u0627\u0646\u062a\u0642\u0627\u0644 \u062a\u0627\u0631\u06cc\u062e\u0686\u0647 \u06af\u0641\u062a\u06af\u0648 \u0627\u0632 \u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0647\u0627\u06cc \u062f\u06cc\u06af\u0631\n\ud83d\udd38 \u062d\u0631\u06cc\u0645 \u062e\u0635\u0648\u0635\u06cc \u0628\u06cc\u0634\u062a\u0631\n\ud83d\udd38 \u06af\u0641\u062a\u06af\u0648\u0647\u0627\u06cc \u0635\u0648\u062a\u06cc \u0628\u0647\u0628\u0648\u062f\u06cc\u0627\u0641\u062a\u0647\n\ud83d\udd38 \u067e\u062e\u0634\u200c\u06a9\u0646\u0646\u062f\u0647 \u0645\u0648\u0633\u06cc\u0642\u06cc \u0628\u0647\u0628\u0648\u062f\u06cc\u0627\u0641\u062a\u0647\n\n\ud83d\udcf2 \u067e\u0644\u06cc \u0627\u0633\u062a\u0648\u0631:\nhttps://play.google.com/store/apps/details?id=com.example.messenger\n\ud83d\udce2 \u06a9\u0627\u0646\u0627\u0644 \u0631\u0633\u0645\u06cc:\n@example_channel";
                    break;
                case "es":
                    text = "\u2b55\ufe0f Telegraph versi\u00f3n 8.6\n\n\u2705 Actualizado a Telegram versi\u00f3n 7.4.2\n\n\u2705 Ya puedes deshabilitar el relleno de color para el icono de la pesta\u00f1a seleccionada.\n\n\u2705 Ahora puedes ocultar el icono del tipo de chat en la lista.\n\n\u2705 Correcci\u00f3n de errores y mejoras de rendimiento.\n\n\u2705 Cambios de Telegram:\n\n\ud83d\udd38 Mover el historial de chat de otras aplicaciones\n\ud83d\udd38 M\u00e1s privacidad\n\ud83d\udd38 Chats de voz mejorados\n\ud83d\udd38 Reproductor de m\u00fasica mejorado\n\n\ud83d\udcf2 Play Store:\nhttps://play.google.com/store/apps/details?id=com.example.messenger\n\ud83d\udce2 Canal:\n@example_channel";
                    break;
                // This key contains an underscore and lowercase region, so it matches only when
                // languageCode is stored in exactly that form.
                case "pt_br":
                    text = "\u2b55\ufe0f Telegraph vers\u00e3o 8.6\n\n \u2705 Atualizado para o Telegram vers\u00e3o 7.4.2\n\n \u2705 Op\u00e7\u00e3o para desativar o \u00edcone preenchido na aba selecionada.\n\n \u2705 Op\u00e7\u00e3o para ocultar o tipo do \u00edcone de chat na lista.\n\n \u2705 Corre\u00e7\u00f5es de bugs e melhorias de desempenho.\n\n \u2705 Mudan\u00e7as do Telegram:\n\n \ud83d\udd38 Mover hist\u00f3rico de chat de outros aplicativos\n \ud83d\udd38 Mais privacidade\n \ud83d\udd38 Chats de voz aprimorados\n \ud83d\udd38 Player de m\u00fasica aprimorado\n\n\ud83d\udcf2 Play Store:\n https://play.google.com/store/apps/details?id=com.example.messenger\n \ud83d\udce2 Canal:\n @example_channel";
                    break;
                case "ru":
                    text = "\u2b55\ufe0f Telegraph 8.6\n\n\u2705 \u041e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435 \u0434\u043e Telegram \u0432\u0435\u0440\u0441\u0438\u0438 7.4.2;\n\n\u2705 \u0412\u043e\u0437\u043c\u043e\u0436\u043d\u043e\u0441\u0442\u044c \u043e\u0442\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u044f \u0437\u0430\u043f\u043e\u043b\u043d\u0435\u043d\u043d\u043e\u0433\u043e \u0437\u043d\u0430\u0447\u043a\u0430 (\u0438\u043a\u043e\u043d\u043a\u0430 \u0441 \u0437\u0430\u043b\u0438\u0432\u043a\u043e\u0439) \u0434\u043b\u044f \u0432\u044b\u0431\u0440\u0430\u043d\u043d\u043e\u0439 \u0432\u043a\u043b\u0430\u0434\u043a\u0438;\n\n\u2705 \u0412\u043e\u0437\u043c\u043e\u0436\u043d\u043e\u0441\u0442\u044c \u0441\u043a\u0440\u044b\u0442\u044c \u0437\u043d\u0430\u0447\u043e\u043a \u0442\u0438\u043f\u0430 \u0447\u0430\u0442\u0430 \u0432 \u043e\u0431\u0449\u0435\u043c \u0441\u043f\u0438\u0441\u043a\u0435 \u0447\u0430\u0442\u043e\u0432;\n\n\u2705 \u0418\u0441\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u0435 \u043e\u0448\u0438\u0431\u043e\u043a \u0438 \u0443\u043b\u0443\u0447\u0448\u0435\u043d\u0438\u0435 \u043f\u0440\u043e\u0438\u0437\u0432\u043e\u0434\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0441\u0442\u0438.\n\n\u2705 \u0418\u0437\u043c\u0435\u043d\u0435\u043d\u0438\u044f \u0432 Telegram:\n\n\ud83d\udd38 \u041f\u0435\u0440\u0435\u043d\u043e\u0441 \u0438\u0441\u0442\u043e\u0440\u0438\u0438 \u0447\u0430\u0442\u0430 \u0438\u0437 \u0434\u0440\u0443\u0433\u0438\u0445 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0439;\n\ud83d\udd38 \u0411\u043e\u043b\u044c\u0448\u0435 \u043a\u043e\u043d\u0444\u0438\u0434\u0435\u043d\u0446\u0438\u0430\u043b\u044c\u043d\u043e\u0441\u0442\u0438;\n\ud83d\udd38 \u0423\u043b\u0443\u0447\u0448\u0435\u043d\u043d\u044b\u0435 \u0433\u043e\u043b\u043e\u0441\u043e\u0432\u044b\u0435 \u0447\u0430\u0442\u044b;\n\ud83d\udd38 \u0423\u043b\u0443\u0447\u0448\u0435\u043d\u043d\u044b\u0439 \u043c\u0443\u0437\u044b\u043a\u0430\u043b\u044c\u043d\u044b\u0439 \u043f\u0440\u043e\u0438\u0433\u0440\u044b\u0432\u0430\u0442\u0435\u043b\u044c.\n\n\ud83d\udcf2 Play \u041c\u0430\u0440\u043a\u0435\u0442:\nhttps://play.google.com/store/apps/details?id=com.example.messenger\n\ud83d\udce2 \u041a\u0430\u043d\u0430\u043b:\n@example_channel";
                    break;
                case "uz":
                    text = "\u2b55\ufe0f Telegraph 8.6 versiyasi\n\n\u2705 Telegram 7.4.2 versiyasigacha yangilandi\n\n\u2705 Belgilangan ustun ajratib ko\u02bbrsatiladigan ikonkasini o\u02bbchirib qo\u02bbyish imkoniyati.\n\n\u2705 Ro\u02bbyxatda chat turi ikonkasini yashirish imkoniyati.\n\n\u2705 Xatolar to\u02bbg\u02bbirlandi va ishlash yaxshilandi.\n\n\u2705 Telegramdagi o\u02bbzgarishlar:\n\n\ud83d\udd38 Boshqa qurilmalardan chatlar tarixini ko\u02bbchirish\n\ud83d\udd38 Maxfiylik darajasi yanada kuchaytirildi\n\ud83d\udd38 Ovozli chatlar takomillashtirildi\n\ud83d\udd38 Musiqa pleyri yanada yaxshilandi\n\n\ud83d\udcf2 Play Store:\nhttps://play.google.com/store/apps/details?id=com.example.messenger\n\ud83d\udce2 Kanal:\n@example_channel";
                    break;
            }
        }
        // TextUtils.isEmpty treats both null and the empty string as empty, so the default applies
        // whenever no case assigned a value.
        if (!TextUtils.isEmpty(text)) {
            return text;
        } else {
            // Returned for every language without its own case and whenever the locale is unknown;
            // because this literal is non-empty, toString never returns an empty string.
            return "\u2b55\ufe0f\ufe0f Telegraph version 8.6\n\n\u2705 Upgraded to Telegram version 7.4.2\n\n\u2705 Option to disable filled icon for the selected tab.\n\n\u2705 Option to hide the chat type icon in the list.\n\n\u2705 Bug fixes and performance improvements.\n\n\u2705 Telegram changes:\n\n\ud83d\udd38 Move Chat History from Other Apps\n\ud83d\udd38 More Privacy\n\ud83d\udd38 Improved Voice Chats\n\ud83d\udd38 Improved Music Player\n\n\ud83d\udcf2 Play Store:\nhttps://play.google.com/store/apps/details?id=com.example.messenger\n\ud83d\udce2 Channel:\n@example_channel\n\ud83c\uddee\ud83c\uddf7 \u062a\u0648\u0636\u06cc\u062d\u0627\u062a \u0641\u0627\u0631\u0633\u06cc:\n@example_channel_fa";
        }
    }
}
