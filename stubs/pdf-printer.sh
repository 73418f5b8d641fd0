#!/usr/bin/env bash
# Printer stand-in: the printer is a device, so these machines get CUPS with a PDF queue instead.
# Installs cups, cups-bsd (lpr, which the JDK prints through) and printer-driver-cups-pdf when
# missing, starts cupsd when it is not running, and adds the queue PDF (device cups-pdf:/) as the
# default printer. What is printed lands as a PDF file in $HOME/PDF. Running it again does no harm.
set -euo pipefail

missing=""
for pkg in cups cups-bsd printer-driver-cups-pdf; do
  dpkg -s "$pkg" >/dev/null 2>&1 || missing="$missing $pkg"
done
if [ -n "$missing" ]; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq
  apt-get install -y -qq $missing >/dev/null
fi

if ! lpstat -r 2>/dev/null | grep -q "is running"; then
  cupsd
  for i in $(seq 1 50); do lpstat -r 2>/dev/null | grep -q "is running" && break; sleep 0.2; done
fi

if ! lpstat -p PDF >/dev/null 2>&1; then
  ppd=$(find /usr/share/ppd -name 'CUPS-PDF*.ppd' | head -n 1)
  lpadmin -p PDF -v cups-pdf:/ -P "$ppd" -E
fi
lpadmin -d PDF
lpstat -d
