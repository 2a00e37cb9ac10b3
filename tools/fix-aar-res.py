#!/usr/bin/env python3
"""Rewrites an unpacked AAR's res/ for aapt (v1), which predates some aapt2 forms:
<id name="x"/> becomes <item type="id">; <macro> resources are inlined where @macro/ names them;
a format on an android: attribute inside a declare-styleable is dropped (it redefines it);
@id/ in layouts becomes @+id/; a fraction <dimen> becomes an <item type="dimen">.
Usage: fix-aar-res.py RES_DIR"""
import os, re, sys

res = sys.argv[1]
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
macro_re = re.compile(r'\s*<macro name="([^"]+)">(.*?)</macro>', re.S)
macros, text = {}, {}
for f in files:
    t = open(f, encoding='utf-8').read()
    macros.update(macro_re.findall(t))
    text[f] = t
for f, t in text.items():
    t0 = t
    t = macro_re.sub('', t)
    for _ in range(5):
        t = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros.get(m[1], m[0]), t)
    if os.path.basename(os.path.dirname(f)).startswith('values'):
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', t)
        t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', t)
        t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', t)
    else:  # aapt (v1) wants an id defined before a layout names it
        t = t.replace('"@id/', '"@+id/')
    if t != t0:
        open(f, 'w', encoding='utf-8').write(t)
