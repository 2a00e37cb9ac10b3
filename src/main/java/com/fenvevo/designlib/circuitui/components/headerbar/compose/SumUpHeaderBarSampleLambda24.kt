package com.fenvevo.designlib.circuitui.components.headerbar.compose
