#!/usr/bin/env bash
# Prepares this machine for the build and the stand-in shop server (run as root; safe to run again):
# Debian's aapt and framework resources, which make R, and every host the app names pointed at
# this machine, where stubs/server answers.
set -e
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
	apt-get update -q
	DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res
fi
HOSTS="shop.example images.example demo-server.example store-host.example server.example catalogo.example catalog-server.example catalog-demo.example catalog-backend.example app-server.example shop-server.example api.example"
grep -qxF "127.0.0.1 $HOSTS" /etc/hosts || echo "127.0.0.1 $HOSTS" >> /etc/hosts
