/*
 * Builds the list of Hydra config entries for one session. provide rotates the credential server
 * addresses, then generateConfig folds them and the session's rules into a single options object.
 * It reads each template source in order and applies the built-in patches, then the caller's
 * patches, to every usable template. Only results the validator accepts are kept. Templates that
 * are null, empty or "{}" are skipped, and a failure while patching one template is logged and
 * drops just that template. Returned entries follow the order of templateSources.
 */
package unified.vpn.sdk;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class HydraConfigProvider {

    @NonNull
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public static final String TYPE_PROXY_PEER = "proxy_peer";

    @NonNull
    protected final Context context;
    @NonNull
    protected final File root;

    @NonNull
    protected List<HydraTemplateSource> templateSources;

    @NonNull
    private final HydraConfigValidator configValidator;

    @NonNull
    private static final Logger LOGGER = Logger.create("HydraConfigProvider");
    private final ResourceReader resourceReader;
    private final FireshieldConfigProvider fireshieldConfigProvider;

    @NonNull
    private final ServerIpsRotator serverIpsRotator;

    public HydraConfigProvider(@NonNull Context context,
                               @NonNull ResourceReader resourceReader,
                               @NonNull FireshieldConfigProvider fireshieldConfigProvider,
                               @NonNull ServerIpsRotator serverIpsRotator,
                               @NonNull List<HydraTemplateSource> templateSources,
                               @NonNull HydraConfigValidator configValidator) {
        this.root = context.getCacheDir();
        this.context = context;
        this.resourceReader = resourceReader;
        this.fireshieldConfigProvider = fireshieldConfigProvider;
        this.serverIpsRotator = serverIpsRotator;
        this.templateSources = templateSources;
        this.configValidator = configValidator;
    }

    @NonNull
    public List<MultiConfigEntry> provide(@NonNull PartnerApiCredentials credentials,
                                          @Nullable String patchData,
                                          @NonNull SessionConfig sessionConfig,
                                          @NonNull List<HydraConfigPatch> patches,
                                          @NonNull ClientInfo clientInfo) throws Exception {
        return provide(TYPE_PROXY_PEER, credentials, patchData, sessionConfig, patches, clientInfo);
    }

    @NonNull
    public List<MultiConfigEntry> provide(@NonNull String type,
                                          @NonNull PartnerApiCredentials credentials,
                                          @Nullable String patchData,
                                          @NonNull SessionConfig sessionConfig,
                                          @NonNull List<HydraConfigPatch> patches,
                                          @NonNull ClientInfo clientInfo) throws Exception {
        // The rotator decides which server addresses, and in what order, become default routes in
        // generateConfig.
        List<CredentialsServer> ips = serverIpsRotator.rotate(credentials);
        return generateConfig(type, credentials, patchData, sessionConfig, patches, ips, clientInfo);
    }

    @NonNull
    private List<MultiConfigEntry> generateConfig(@NonNull String type,
                                                  @NonNull PartnerApiCredentials credentials,
                                                  @Nullable String patchData,
                                                  @NonNull SessionConfig sessionConfig,
                                                  @NonNull List<HydraConfigPatch> patches,
                                                  @NonNull List<CredentialsServer> ips,
                                                  @NonNull ClientInfo clientInfo) throws Exception {
        List<MultiConfigEntry> configs = new ArrayList<>();
        ConfigOptionsBuilder optionsBuilder = new ConfigOptionsBuilder()
                .setType(type);
        // Every address is added under the same "default" route name, so an empty list adds no
        // route address at all.
        for (CredentialsServer ip : ips) {
            optionsBuilder.addRoute("default", ip.getAddress());
        }
        optionsBuilder.setFireshieldConfig(sessionConfig.getConfig());
        optionsBuilder.setPatchData(patchData);
        optionsBuilder.setSessionConfig(sessionConfig);
        optionsBuilder.setDnsRules(sessionConfig.getDnsRules());
        optionsBuilder.setProxyRules(sessionConfig.getProxyRules());
        optionsBuilder.setProxies(credentials.getProxy());

        HydraRoutesConfig credentialsHydraRoutes = credentials.getHydraRoutes();
        // The raw routes config is passed on only when the credentials carry one, and is otherwise
        // left unset on the builder.
        if (credentialsHydraRoutes != null) {
            optionsBuilder.setHydraRoutes(credentialsHydraRoutes.rawConfig);
        }

        HydraConfigOptions configOptions = optionsBuilder.createConfigOptions();
        // Built once per call and shared by all templates, so each patch instance may be applied
        // to several templates.
        List<HydraConfigPatch> internalPatches = getHydraConfigPatches();
        for (HydraTemplateSource templateSource : templateSources) {
            // A fresh Bundle per source lets read attach extras that travel only with that
            // source's entry.
            Bundle extras = new Bundle();
            String template = templateSource.read(clientInfo, sessionConfig, credentials, extras);
            if (template == null || !templateValid(template)) {
                continue;
            }
            try {
                JsonPatchHelper patchHelper = new JsonPatchHelper(template);
                for (HydraConfigPatch patch : internalPatches) {
                    // Internal patches run before the caller's patches, so the caller's patches
                    // operate on their output.
                    patch.apply(patchHelper, configOptions, credentials);
                }
                for (HydraConfigPatch patch : patches) {
                    patch.apply(patchHelper, configOptions, credentials);
                }
                // A template whose patched JSON fails validation is dropped without logging, so
                // the returned list can be empty.
                if (configValidator.isValid(patchHelper)) {
                    configs.add(new MultiConfigEntry(patchHelper.getPatched(), extras));
                }
            } catch (Throwable ex) {
                LOGGER.error(ex);
            }
        }
        return configs;
    }

    private boolean templateValid(@NonNull String template) {
        // The comparison is exact: "" and "{}" are rejected, while "{ }" with a space passes this
        // check and is left for patching and validation.
        return !"{}".equals(template) && !TextUtils.isEmpty(template);
    }

    @NonNull
    protected List<HydraConfigPatch> getHydraConfigPatches() {
        List<HydraConfigPatch> internalPatches = new ArrayList<>();
        // The order of this list is the order in which the patches are applied to every template.
        internalPatches.add(new ConfigVersionPatch(context));
        internalPatches.add(new AuthConfigPatch());
        internalPatches.add(new ProxyRulesPatch(context));
        internalPatches.add(new DnsRulesPatch(context, root));
        internalPatches.add(new CategorizationPatch(context, root, fireshieldConfigProvider, resourceReader));
        internalPatches.add(new SslConfigPatch());
        internalPatches.add(new RoutesPatch());
        internalPatches.add(new SniPatch());
        internalPatches.add(new BypassInterfaceConfigPatch(context));
        return internalPatches;
    }


}
