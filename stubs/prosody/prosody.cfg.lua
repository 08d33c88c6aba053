-- The XMPP server's config for Debian's prosody (0.12): 127.0.0.1:5222, domain localhost, in-band registration, plain auth without TLS.
run_as_root = true                 -- we start it as root; without this it refuses
pidfile = "/tmp/wujian-prosody/prosody.pid"
data_path = "/tmp/wujian-prosody/data"
certificates = "/tmp/wujian-prosody/data" -- no certs needed; silences "certs dir missing" error
log = { { levels = { min = "info" }, to = "file", filename = "/tmp/wujian-prosody/prosody.log" } }

interfaces = { "127.0.0.1" }       -- all listeners on loopback only
c2s_ports = { 5222 }
c2s_direct_tls_ports = { }
modules_disabled = { "s2s" }       -- no federation listener on 5269

modules_enabled = { "roster", "saslauth", "disco", "ping", "register", "offline" }
authentication = "internal_hashed" -- SCRAM-SHA-1 (+PLAIN) offered
storage = "internal"
c2s_require_encryption = false
s2s_require_encryption = false
allow_unencrypted_plain_auth = true
allow_registration = true

VirtualHost "localhost"
