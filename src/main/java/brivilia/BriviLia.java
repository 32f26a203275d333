/*
 * Resolves a template id to its template through a provider, and fails instead of returning null.
 */
package brivilia;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.json.templates.TemplateProvider;

import org.json.JSONObject;

public abstract class BriviLia {
    public static EntityTemplate resolveTemplate(TemplateProvider templateProvider, String templateId, JSONObject parsingEnv) {
        EntityTemplate template = templateProvider.get(templateId);
        // A missing id raises a template-not-found parsing error built from parsingEnv, so callers
        // never receive null.
        if (template == null) {
            throw ParsingExceptionKt.templateNotFound(parsingEnv, templateId);
        }
        return template;
    }
}
