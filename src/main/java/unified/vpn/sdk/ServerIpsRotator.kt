package unified.vpn.sdk

class ServerIpsRotator {
    private var start = 0

    /**
     * Each call starts one server further along the credentials' servers.
     */
    fun rotate(credentials: PartnerApiCredentials): List<CredentialsServer> {
        val servers = credentials.servers
        // With three servers, calls give a,b,c and then b,c,a; an empty list gives an empty
        // result.
        return servers.indices.map { servers[(it + start) % servers.size] }.also { start++ }
    }
}
